/*
 * Supplies the rows of MainActivity's navigation drawer. Each row shows the title at its position
 * and the drawable at the same index of the typed array. Clicking a row starts an external action
 * chosen by position, such as opening the app's store listing or sharing a link to it, and then
 * closes the drawer through MainActivity.
 */
package com.obriren.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obriren.BuildConfig;
import com.obriren.MainActivity;
import com.obriren.R;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.ViewHolder> {

    private String[] titles;
    private FragmentManager fragmentManager;
    private Context context;
    private MainActivity mainActivity;
    /**
     * Holds the row icons. Index i must match titles[i], so the array needs at least as many
     * entries as titles.
     */
    TypedArray typedArray;

    public NavDrawerAdapter(String[] titles, TypedArray typedArray, Context context) {
        this.titles = titles;
        this.typedArray = typedArray;
        this.context = context;
        // The context must be a MainActivity, otherwise this cast throws ClassCastException. The
        // activity supplies the fragment manager and the drawer that is closed after a click.
        this.mainActivity = ((MainActivity) context);
        this.fragmentManager = mainActivity.getSupportFragmentManager();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        if (inflater != null) {
            view = inflater.inflate(R.layout.drawer_item_layout, viewGroup, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        viewHolder.navTitle.setText(titles[pos]);
        // getResourceId returns the fallback -1 when the index holds no resource.
        viewHolder.navImage.setBackgroundResource(typedArray.getResourceId(pos, -1));
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone.
        return titles.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView navTitle;
        AppCompatImageView navImage;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            navTitle = itemView.findViewById(R.id.tvNavTitle);
            navImage = itemView.findViewById(R.id.ivNavImages);

        }

        @Override
        public void onClick(View v) {

            // The layout position is the row's place in the list as currently drawn, which the
            // switch maps to an action.
            int position = this.getLayoutPosition();

            switch (position) {

                // Opens the store listing through the market: scheme. The try block stops a device
                // with no handler for that scheme from crashing the click.
                case 0: {
                    try {
                        Intent shareIntent =  new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+BuildConfig.APPLICATION_ID));
                        context.startActivity(shareIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1: {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the app name, a blank line, then the store web link with
                    // the application id. The chooser is given a null title.
                    String shareMessage = context.getResources().getString(R.string.app_name) +
                            "\n\nhttp://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.setType("text/plain");
                    Intent chooserIntent = Intent.createChooser(shareIntent, null);
                    context.startActivity(chooserIntent);
                }
                break;
                case 2: {
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    context.startActivity(shareIntent);
                }
                break;
                case 3: {
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://apps.example/home"));
                    context.startActivity(shareIntent);
                }
                break;

            }

            // Runs once the switch finishes, including for positions that have no case.
            mainActivity.getDrawerLayout().closeDrawers();
        }
    }
}
