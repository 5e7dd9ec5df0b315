/*
 * Displays a mixed list of scene wrappers in a two-span grid: manual scene cards, smart scene
 * cards, an empty-state panel and group titles, chosen by each wrapper's item type. The same item
 * type value serves as the RecyclerView view type. It picks the holder in onCreateViewHolder, the
 * binding in onBindViewHolder and the width in the span lookup, so the three switches and the span
 * list must agree whenever a type is added. setScenes replaces the whole list, and card taps pass
 * through per-card listeners to the single ManualAndSmartClickListener when one is set.
 */
package com.tuya.smart.scene_list_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.widget.ManualSceneCardView;
import com.tuya.smart.scene.widget.SmartSceneCardView;
import com.tuya.smart.scene.widget.interfaces.OnManualClickListener;
import com.tuya.smart.scene.widget.interfaces.OnSmartClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.SceneResources;

public class SceneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The listener is read at tap time, not at bind time, so setting it after rows are bound still
   * takes effect, and while it is null taps are ignored.
   */
  private ManualAndSmartClickListener clickListener;
  /**
   * Created on the first onCreateViewHolder call from the context given to the constructor.
   */
  private LayoutInflater inflater;
  private Context context;
  /**
   * Owned by the adapter; setScenes copies into it rather than keeping the caller's list.
   */
  private final List<SmartSceneBeanWrapper> sceneList = new ArrayList<>();

  private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
    @Override
    public int getSpanSize(int position) {
      // Positions outside the list fall through to a full row of 2 instead of throwing.
      if (position >= 0 && position < sceneList.size()) {
        SmartSceneBeanWrapper data = sceneList.get(position);
        // Types 49–52 are group titles, 32–33 the empty state and 16–18 smart cards, so only the
        // manual card types 1–3 and unknown types get half width. For example, the list [title 49,
        // manual 1, manual 2] lays out as one full-width row followed by two cards side by side.
        if (data.getItemType() == 50 ||
            data.getItemType() == 49 ||
            data.getItemType() == 52 ||
            data.getItemType() == 51 ||
            data.getItemType() == 32 ||
            data.getItemType() == 33 ||
            data.getItemType() == 16 ||
            data.getItemType() == 18 ||
            data.getItemType() == 17) {
          //自动化场景卡片、空状态和分组标题占满一整行
          return 2;
        } else {
          //其他类型占据1/2的空间
          return 1;
        }
      }
      return 2;
    }
  };

  /**
   * Pass this to GridLayoutManager.setSpanSizeLookup so the grid uses the widths above.
   */
  public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
    return spanSizeLookup;
  }

  public SceneListAdapter(Context context) {
    this.context = context;
    // Lets GridLayoutManager reuse span indexes it has already computed instead of recounting from
    // position 0 for each row.
    spanSizeLookup.setSpanIndexCacheEnabled(true);
  }

  public void setClickListener(ManualAndSmartClickListener listener) {
    this.clickListener = listener;
  }

  public void setScenes(List<SmartSceneBeanWrapper> sceneList) {
    this.sceneList.clear();
    this.sceneList.addAll(sceneList);
    L.d("pagerTab-bug", "adapter:mData.size->" + this.sceneList.size());
    // A full refresh, so every row is rebound and every span size is looked up again.
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder item;
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
    }
    switch (viewType) {
      case 1:
      case 2:
      case 3:
        // Manual and smart cards are views built in code, so types 1–3 and 16–18 inflate no
        // layout.
        item = new ManualCardViewHolder(new ManualSceneCardView(parent.getContext()));
        break;
      case 16:
      case 17:
      case 18:
        item = new SmartCardViewHolder(new SmartSceneCardView(parent.getContext()));
        break;
      case 32:
      case 33:
        View emptyView = inflater
            .inflate(SceneResources.layout.scene_ui_recycle_item_empty_scene_list, parent, false);
        item = new EmptyViewHolder(emptyView);
        break;
      case 49:
      case 50:
      case 51:
      case 52:
      // Any type not listed above also gets a group-title holder, but onBindViewHolder has no case
      // for such types, so that holder stays unbound.
      default:
        View groupTitleView = inflater
            .inflate(SceneResources.layout.scene_ui_recycle_item_group_title, parent, false);
        item = new GroupTitleViewHolder(groupTitleView);
        break;
    }
    return item;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The type comes from the wrapper at this position, the same value that chose the holder, so
    // the casts below match the holder built in onCreateViewHolder.
    int viewType = getItemViewType(position);
    if (position >= 0 && position < sceneList.size()) {
      SmartSceneBeanWrapper data = sceneList.get(position);
      switch (viewType) {
        case 1:
        case 2:
        case 3:
          ManualSceneCardView manualCard = (ManualSceneCardView) holder
              .itemView;
          manualCard.setData(data);
          // Manual cards forward click, edit and delete but have no switch event, so onSceneSwitch
          // is not reached from them; the position passed on is the one the card reports.
          manualCard.setOnManualClickListener(new OnManualClickListener() {
            @Override
            public void onSceneClick(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneClick(smartSceneBean, position);
              }
            }

            @Override
            public void onSceneEdit(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneEdit(smartSceneBean, position);
              }
            }

            @Override
            public void onSceneDelete(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneDelete(smartSceneBean, position);
              }
            }
          });
          break;
        case 16:
        case 17:
        case 18:
          SmartSceneCardView smartCard = (SmartSceneCardView) holder.itemView;
          smartCard.setData(data);
          // Smart cards also forward the on/off switch event.
          smartCard.setOnSmartClickListener(new OnSmartClickListener() {
            @Override
            public void onSceneClick(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneClick(smartSceneBean, position);
              }
            }

            @Override
            public void onSceneEdit(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneEdit(smartSceneBean, position);
              }
            }

            @Override
            public void onSceneDelete(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneDelete(smartSceneBean, position);
              }
            }

            @Override
            public void onSceneSwitch(SmartSceneBean smartSceneBean, int position) {
              if (clickListener != null) {
                clickListener.onSceneSwitch(smartSceneBean, position);
              }
            }
          });
          break;
        case 32:
        case 33:
          EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
          viewHolder.setEmptyContent(data.getEmptyTip(), data.getEmptyResId());
          // For example, with sceneList [empty] the panel fills the RecyclerView's height, while
          // with [group title, empty] it is held at the fixed height.
          viewHolder.setFillParent(sceneList.size() <= 1);
          break;
        case 49:
        case 50:
        case 51:
        case 52:
          GroupTitleViewHolder groupTitleHolder = (GroupTitleViewHolder) holder;
          groupTitleHolder.setTitle(data.getGroupTitle());
          break;
      }
    }
  }

  @Override
  public int getItemCount() {
    return sceneList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Reads the type straight from the wrapper, so a position outside the list throws
    // IndexOutOfBoundsException.
    return sceneList.get(position).getItemType();
  }

  static class ManualCardViewHolder extends RecyclerView.ViewHolder {

    public ManualCardViewHolder(View itemView) {
      super(itemView);
    }
  }

  static class SmartCardViewHolder extends RecyclerView.ViewHolder {

    public SmartCardViewHolder(View itemView) {
      super(itemView);
    }
  }

  static class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's outer container, whose height setFillParent rewrites.
     */
    private View rootContainer;
    private TextView emptyTextView;
    private ImageView emptyImageView;

    public EmptyViewHolder(View itemView) {
      super(itemView);
      rootContainer = itemView.findViewById(SceneResources.id.rl_root_container);
      emptyTextView = itemView.findViewById(SceneResources.id.tv_no_scene);
      emptyImageView = itemView.findViewById(SceneResources.id.iv_empty);
    }

    public void setEmptyContent(String emptyTip, int emptyResId) {
      emptyTextView.setText(emptyTip);
      emptyImageView.setImageResource(emptyResId);
    }

    public void setFillParent(boolean fillParent) {
      // The fixed height of 310 goes through DensityUtils.dp2px, and the width always matches the
      // parent.
      final int height = fillParent ? ViewGroup.LayoutParams.MATCH_PARENT
          : DensityUtils.dp2px(rootContainer.getContext(), 310.0F);
      // New LayoutParams are set on every bind, replacing the inflated ones, so a recycled panel's
      // height follows the current list size.
      RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, height);
      rootContainer.setLayoutParams(layoutParams);
    }
  }

  static class GroupTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;

    public GroupTitleViewHolder(View itemView) {
      super(itemView);
      titleView = itemView
          .findViewById(SceneResources.id.tv_group_title);
    }

    public void setTitle(String title) {
      titleView.setText(title);
    }
  }

  /**
   * Manual cards report the first three methods, and smart cards report all four.
   */
  public interface ManualAndSmartClickListener {

    void onSceneClick(SmartSceneBean smartSceneBean, int position);

    void onSceneEdit(SmartSceneBean smartSceneBean, int position);

    void onSceneDelete(SmartSceneBean smartSceneBean, int position);

    void onSceneSwitch(SmartSceneBean smartSceneBean, int position);
  }
}
