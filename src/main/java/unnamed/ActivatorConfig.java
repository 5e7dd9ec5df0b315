package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pairing flow's settings, set by whoever starts the flow: its link modes, the first one leading.
 */
public class ActivatorConfig {

    private static final ActivatorConfig INSTANCE = new ActivatorConfig();

    private List<Integer> linkModeTypes = new ArrayList<>();

    public static ActivatorConfig getInstance() {
        return INSTANCE;
    }

    public List<Integer> getLinkModeTypes() {
        return linkModeTypes;
    }

    public void setLinkModeTypes(List<Integer> linkModeTypes) {
        this.linkModeTypes = linkModeTypes;
    }
}
