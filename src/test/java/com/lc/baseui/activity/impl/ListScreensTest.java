/*
 * Robolectric tests that build small subclasses of the abstract refresh list, value, simple list,
 * search and pager activities, then check what the base classes do with them. They cover the page
 * run and last-page toast, rows built from a "title:field" spec, bottom button wiring, search text
 * delivery and pager setup. Each subclass fills only the hooks the base needs and stores what the
 * base hands back in a field. The test reads that field after setup().
 */
package com.lc.baseui.activity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.baseui.R;
import com.lc.baseui.adapter.TitleAndValueAdapter;
import com.lc.baseui.bean.var.ItemBean;
import com.lc.librefreshlistview.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The abstract list and pager screens, as a screen of the app would extend them. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * loadData records the page string the base asks for and calls loadFinished(true) at once. The
     * whole page run therefore happens inside setup(), driven by the base's paging. maxPage is a
     * String and may be set to null.
     */
    public static class PagedList extends AbstractRefreshListActivity<String> {
        final List<String> loadedPages = new ArrayList<>();
        String maxPage = "2";

        @Override public BaseRecycleAdapter createAdapter() { return null; }
        @Override public void firstEnter(View contentView) { }
        @Override public String getTitleText() { return "订单"; }
        @Override public String getMaxPage() { return maxPage; }
        @Override public void onLoadFinished(boolean isPullLoadEnable) { }
        @Override public void onItemClick(int position, Object data) { }

        @Override
        public void loadData() {
            loadedPages.add(getCurrentPage());
            loadFinished(true);
        }
    }

    @Test
    public void refreshListPagesToTheLastPageThenSaysSo() {
        PagedList activity = Robolectric.buildActivity(PagedList.class).setup().get();
        assertEquals("订单", activity.titleText.getText().toString());
        // With maxPage "2", setup alone is expected to load pages "0", "1" and "2", then show the
        // last-page toast.
        assertEquals(List.of("0", "1", "2"), activity.loadedPages);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        // a pull down starts again from the first page
        activity.loadedPages.clear();
        // onRefresh(true) is expected to restart at page "0" and page through to maxPage again.
        activity.onRefresh(true);
        assertEquals(List.of("0", "1", "2"), activity.loadedPages);

        // without a last page the first page is the only one
        activity.maxPage = null;
        activity.loadedPages.clear();
        activity.onRefresh(true);
        // A null maxPage is expected to stop after page "0".
        assertEquals(List.of("0"), activity.loadedPages);
    }

    /** The person a value screen shows. */
    public static class Person {
        public String name = "张三";
    }

    /**
     * Each items2 entry is "title:field". "姓名:name" is expected to give a row titled 姓名 whose
     * value is read from Person's name field, so the row shows 张三.
     */
    public static class PersonScreen extends AbstractTextAndValueActivity<Person> {
        ItemBean clicked;

        @Override
        public BaseRecycleAdapter createAdapter() {
            TitleAndValueAdapter<Person> adapter = new TitleAndValueAdapter<>();
            adapter.items2 = new String[]{"姓名:name"};
            // This row layout supplies the tv_title, tv_value and rel_value views that the test
            // looks up.
            adapter.itemLayoutId = R.layout.adapter_left_tv_right_tv;
            return adapter;
        }

        @Override public Person getValue() { return new Person(); }
        @Override public String getTitleText() { return "个人信息"; }
        @Override public void firstEnter(View contentView) { }
        @Override public void loadData() { }

        @Override
        public void onItemClick(int position, Object data) {
            // The base passes the row's ItemBean as data, hence the cast.
            clicked = (ItemBean) data;
        }
    }

    /** A value screen whose layout has no more button. */
    public static class PersonScreenWithoutMore extends PersonScreen {
        @Override
        public void initMainContent(View contentView) {
            // The button is removed before the base call. The base then finds no more button and
            // leaves moreButton null, which the test checks.
            View more = contentView.findViewById(R.id.btn_nums_1);
            ((ViewGroup) more.getParent()).removeView(more);
            super.initMainContent(contentView);
        }
    }

    @Test
    public void valueScreenShowsTitleAndFieldRowsOfTheSelectedItem() {
        PersonScreen activity = Robolectric.buildActivity(PersonScreen.class).setup().get();
        RecyclerView list = activity.recyclerView;
        // The list is measured and laid out at a fixed 480×800 so that it has created its first
        // row before getChildAt(0) reads it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("姓名", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());

        // A tap on rel_value is expected to reach onItemClick with the ItemBean of that row.
        row.findViewById(R.id.rel_value).performClick();
        assertEquals("姓名", activity.clicked.getTitle());
        assertEquals("name", activity.clicked.getName());
        // When the layout has a more button, it is expected to start hidden.
        assertEquals(View.GONE, activity.moreButton.getVisibility());

        assertNull(Robolectric.buildActivity(PersonScreenWithoutMore.class).setup().get().moreButton);
    }

    public static class SimpleList extends AbstractSimpleListActivity<String> {
        View clicked;

        @Override
        public BaseRecycleAdapter createAdapter() {
            TitleAndValueAdapter<String> adapter = new TitleAndValueAdapter<>();
            // An empty items2 gives no rows, since this test checks only the wiring.
            adapter.items2 = new String[0];
            return adapter;
        }

        @Override public String getTitleText() { return null; }
        @Override public void firstEnter(View contentView) { }
        @Override public void loadData() { }

        @Override
        public void onItemClick(int position, String data) {
        }

        @Override
        public void onClick(View v) {
            clicked = v;
        }
    }

    @Test
    public void simpleListWiresItsBottomButtons() {
        SimpleList activity = Robolectric.buildActivity(SimpleList.class).setup().get();
        // The base is expected to hand its own dataList object to the adapter, so later changes to
        // dataList reach the list.
        assertSame(activity.dataList, activity.adapter.items);
        assertEquals(View.GONE, activity.bottomButton.getVisibility());
        View second = activity.findViewById(R.id.rel_two);
        // A tap on rel_two is expected to reach the activity's onClick with that same view.
        second.performClick();
        assertSame(second, activity.clicked);
    }

    public static class SearchList extends AbstractSearchEditListActivity<String> {
        String searched;

        @Override public BaseRecycleAdapter createAdapter() { return null; }
        @Override public void firstEnter(View contentView) { }
        @Override public String getTitleText() { return null; }
        @Override public void loadData() { }
        @Override public void onLoadFinished(boolean isPullLoadEnable) { }
        @Override public void onItemClick(int position, Object data) { }

        @Override
        public void onSearchResult(String text) {
            searched = text;
        }
    }

    @Test
    public void searchListHearsTheTypedText() {
        SearchList activity = Robolectric.buildActivity(SearchList.class).setup().get();
        // setText alone, with no submit step, is expected to call onSearchResult with the typed
        // text.
        activity.searchEdit.setText("苹果");
        assertEquals("苹果", activity.searched);
    }

    public static class Pages extends AbstractViewPagerActivity<String> {
        @Override
        public void initMainContent(View contentView) {
            // The adapter is set before super.initMainContent, which is expected to attach it to
            // viewPager.
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override public Fragment getItem(int position) { return new Fragment(); }
                @Override public int getCount() { return 3; }
            };
            super.initMainContent(contentView);
        }

        @Override public void activityInit(View contentView) { }
    }

    @Test
    public void pagerScreenHidesTheTitleAndShowsItsPages() {
        Pages activity = Robolectric.buildActivity(Pages.class).setup().get();
        assertEquals(View.GONE, activity.titleBar.getVisibility());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        activity.viewPager.setCurrentItem(2);
        assertEquals(2, activity.viewPager.getCurrentItem());
        // instanceof is false for null, so this also asserts that the indicator exists.
        assertTrue(activity.pageIndicator instanceof View);
    }
}
