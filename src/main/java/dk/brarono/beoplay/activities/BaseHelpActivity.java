/*
 * Base for paged help screens. onCreate sets the title when the subclass gives one, attaches a
 * HelpAdapter to the pager and links the page indicator to the pager. The adapter asks the
 * subclass for the page count and for each page's view. It adds each view to the pager when the
 * page is instantiated and removes it when the page is destroyed. Its listener is told once, after
 * the first update pass.
 */
package dk.brarono.beoplay.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.beoplay.widgets.SmartViewPager;

public abstract class BaseHelpActivity extends BaseActivity {

    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.viewPager)
    protected SmartViewPager viewPager;

    @Bind(R.id.viewPagerIndicator)
    protected CirclePageIndicator viewPagerIndicator;

    /**
     * Created in onCreate, and null before then.
     */
    protected HelpAdapter _adapter;

    public interface AdapterListener {
        void onAdapterInstantiated();
    }

    public class HelpAdapter extends PagerAdapter {
        private AdapterListener adapterListener;
        /**
         * Limits onAdapterInstantiated to one call for the adapter's life.
         */
        private boolean listenerNotified = false;

        /**
         * Private, so only the enclosing activity creates adapters.
         */
        private HelpAdapter() {}

        @Override
        public int getCount() {
            return getViewCount();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View view = getViewForPosition(position);

            collection.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its view, so a page matches only the view that
            // instantiateItem returned for it.
            return view.equals(obj);
        }

        public void setAdapterListener(AdapterListener adapterListener) {
            this.adapterListener = adapterListener;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);

            // A listener set after the first finishUpdate is never called, because the flag is
            // already true by then.
            if(!listenerNotified) {
                listenerNotified = true;
                if(adapterListener != null)
                    adapterListener.onAdapterInstantiated();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged,
            // so each page is rebuilt through getViewForPosition.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleResource = getTitleResource();
        // 0 means no title resource, and the text from the layout stays.
        if(titleResource != 0)
            title.setText(titleResource);

        setHomeIcon(R.drawable.close_button_icon);
        viewPager.setAdapter(_adapter = new HelpAdapter());
        viewPagerIndicator.setViewPager(viewPager);
    }

    protected abstract View getViewForPosition(int position);
    protected abstract int getViewCount();

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help_now_playing;
    }

}
