/*
 * Shows a grid of picked image URIs, each with a delete button, plus an add tile in the last slot,
 * and reports add and delete taps to one listener. The adapter keeps its own copy of the URI list,
 * and setImages replaces that copy as a whole. getItemViewType decides for each position whether a
 * row is an image (type 1) or the add tile (type 2), and both onCreateViewHolder and
 * onBindViewHolder branch on that type. The listener has to be set before any tile is tapped.
 */
package com.tuya.smart.personal.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.PersonalResources;

public class UploadImageAdapter extends RecyclerView.Adapter {

  private List<Uri> imageUris = new ArrayList<>();

  private final Context context;

  private OnItemClickListener itemClickListener;

  public UploadImageAdapter(Context context, List<Uri> imageUris) {
    // Copies the caller's list into the adapter's own list, so later edits to the caller's list do
    // not reach the adapter until setImages is called.
    this.imageUris.clear();
    this.imageUris.addAll(imageUris);
    this.context = context;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 2 is the add tile, and every other type gets an image tile with a delete button.
    if (viewType == 2) {
      View view =
          LayoutInflater.from(context).inflate(PersonalResources.layout.upload_image_add_item, parent, false);
      return new AddViewHolder(view);
    }
    View view = LayoutInflater.from(context).inflate(PersonalResources.layout.upload_image_view_item, parent, false);
    return new ImageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The tap handlers capture the position from this bind and pass it to the listener.
    if (getItemViewType(position) == 2) {
      ((AddViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ViewTrackerAgent.onClick(v);
          itemClickListener.onAddClick(position);
        }
      });
    } else {
      ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
      imageViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ViewTrackerAgent.onClick(v);
          itemClickListener.onDeleteClick(position);
        }
      });
      imageViewHolder.imageView.setImageURI(imageUris.get(position));
    }
  }

  @Override
  public int getItemCount() {
    return imageUris.size();
  }

  @Override
  public int getItemViewType(int position) {
    // With exactly three entries and a non-null last one, every slot is an image and no add tile
    // appears; for example, [a, b, c] gives types 1, 1, 1.
    if (imageUris.size() == 3 && imageUris.get(imageUris.size() - 1) != null) {
      return 1;
    }
    // Otherwise only the last position is the add tile, so [a, null] gives type 1 at position 0
    // and type 2 at position 1.
    return (position == imageUris.size() - 1) ? 2 : 1;
  }

  public void setImages(List<Uri> uris) {
    // Replaces the whole list and rebinds every row, with no per-item change notice.
    imageUris.clear();
    imageUris.addAll(uris);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  class ImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView deleteButton;
    private final SimpleDraweeView imageView;

    public ImageViewHolder(View itemView) {
      super(itemView);
      this.deleteButton = itemView.findViewById(PersonalResources.id.iv_delete_img);
      this.imageView = itemView.findViewById(PersonalResources.id.sdv_image);
    }
  }

  class AddViewHolder extends RecyclerView.ViewHolder {

    public AddViewHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnItemClickListener {
    void onAddClick(int position);

    void onDeleteClick(int position);
  }
}
