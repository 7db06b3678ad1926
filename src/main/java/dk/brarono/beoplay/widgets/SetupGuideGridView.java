package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.utils.ProductUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of products that have a setup guide, each cell the product's icon over its name. A tapped
 * cell's entry goes to the listener. The number of columns comes from android:numColumns.
 */
public class SetupGuideGridView extends GridView {
    private final List<ProductEntry> items = new ArrayList<>();
    private final GuideAdapter adapter = new GuideAdapter();
    private Listener listener;

    public SetupGuideGridView(Context context) {
        this(context, null);
    }

    public SetupGuideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onProductClicked(items.get(position));
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setItemData(List<ProductEntry> products) {
        items.clear();
        items.addAll(products);
        adapter.notifyDataSetChanged();
    }

    public interface Listener {
        void onProductClicked(ProductEntry entry);
    }

    private class GuideAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ProductEntry getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                cell.setPadding(padding, padding, padding, padding);
                cell.addView(new ImageView(parent.getContext()));
                TextView name = new TypefaceTextView(parent.getContext());
                name.setGravity(Gravity.CENTER);
                cell.addView(name);
            }
            ProductEntry entry = getItem(position);
            ((ImageView) cell.getChildAt(0)).setImageResource(
                    ProductUtils.getDeviceIconRes(parent.getContext(), entry.getId(), ProductUtils.ICON_101));
            ((TextView) cell.getChildAt(1)).setText(entry.getName());
            return cell;
        }
    }
}
