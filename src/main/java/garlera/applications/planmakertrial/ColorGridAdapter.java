/*
 * A BaseAdapter that shows one drawable resource per grid cell. getColumnCount gives a column
 * count that makes the grid nearly square.
 */
package garlera.applications.planmakertrial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows an image in each cell of a dialog's grid.
 */
final class ColorGridAdapter extends BaseAdapter {
   final PlanMakerDialogs owner;
   final Context context;
   final int[] images;

   ColorGridAdapter(PlanMakerDialogs owner, Context context, int[] images) {
      this.owner = owner;
      this.context = context;
      this.images = images;
   }

   /** The columns of a near-square grid of the images. */
   final int getColumnCount() {
      // Example: 10 images give ceil(3.16) = 4 columns.
      return (int) Math.ceil(Math.sqrt(images.length));
   }

   @Override
   public final int getCount() {
      return images.length;
   }

   @Override
   public final Object getItem(int position) {
      // The item is the resource id itself.
      return images[position];
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A recycled view is cast to ImageView, so the grid must hold only views this adapter made.
      ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
      imageView.setImageResource(images[position]);
      return imageView;
   }
}
