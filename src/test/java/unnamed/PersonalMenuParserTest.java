/*
 * Checks the menu parser against the bundled asset and against edge input. A missing file or key
 * yields null, and an unparsable height becomes 0 without dropping the item. The private
 * parseMenuItems(json, key) is reached by reflection so raw JSON can be fed in without an asset.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PersonalMenuParserTest {

    @Test
    public void loadsTheShippedMenu() {
        ArrayList<PersonalMenuItem> items = PersonalMenuParser.loadMenuItemsFromAsset("personal_menu.json", "personal_menu");
        assertEquals(4, items.size());
        assertEquals("Third-party services", items.get(1).getTitle());
        // The value 56 comes from the asset's entry and is read back as an integer height.
        assertEquals(56, items.get(1).getHeight());
        assertArrayEquals(new String[]{"echo", "ifttt"}, items.get(1).getBindTypes());
        assertEquals("divider", items.get(2).getType());
        // Divider entries carry no bind types, so the getter gives null rather than an empty
        // array.
        assertNull(items.get(2).getBindTypes());
    }

    @Test
    public void missingFileOrKeyGivesNullAndBadHeightKeepsTheItem() throws Exception {
        assertNull(PersonalMenuParser.loadMenuItemsFromAsset("no_such_menu.json", "personal_menu"));
        assertNull(PersonalMenuParser.loadMenuItemsFromAsset("personal_menu.json", "no_such_key"));
        Method parse = PersonalMenuParser.class.getDeclaredMethod("parseMenuItems", String.class, String.class);
        parse.setAccessible(true);
        // The method is static, so invoke takes null as its receiver. The single item under "m"
        // has the non-numeric height "tall".
        ArrayList<PersonalMenuItem> items = (ArrayList<PersonalMenuItem>) parse.invoke(null,
                "{\"m\":[{\"title\":\"A\",\"height\":\"tall\",\"url\":\"app://a\"}]}", "m");
        assertEquals(0, items.get(0).getHeight());
        assertEquals("app://a", items.get(0).getUrl());
    }
}
