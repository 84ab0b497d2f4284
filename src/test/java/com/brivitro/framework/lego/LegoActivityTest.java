/*
 * Robolectric tests of the lego base classes through a small RefreshLegoActivity subclass whose
 * fragment counts refresh and load-more calls and shows strings in a BaseQuickAdapter. start sets
 * the application for Util, builds the activity, idles the main looper so the fragment is added,
 * and finds the fragment in R.id.frameLayout. The tests cover toasts and the waiting dialog driven
 * by the ViewModel, confirmation dialogs, and the refresh and paging states of the list.
 */
package com.brivitro.framework.lego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivitro.framework.lego.databinding.LegoFrameworkActivityRefreshBinding;
import com.brivitro.framework.lego.databinding.LegoFrameworkLayoutRefreshBinding;
import com.brivitro.framework.lego.refesh.RefreshLegoActivity;
import com.brivitro.framework.lego.refesh.RefreshLegoFragment;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.ui.dialog.ZTPDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The lego base through a RefreshLegoActivity screen: ViewModel feedback, dialogs, paging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegoActivityTest {

    /**
     * Public and static so the framework can create the activity and its fragment by reflection.
     */
    public static class ListActivity extends RefreshLegoActivity<LegoFrameworkActivityRefreshBinding, LegoViewModel> {
        @Override
        public RefreshLegoFragment createFragment() {
            return new ListFragment();
        }
    }

    public static class ListFragment extends RefreshLegoFragment<LegoFrameworkLayoutRefreshBinding, LegoViewModel> {
        /**
         * Count the calls the base class makes, so tests can tell when a refresh or a next page
         * was requested.
         */
        int refreshes, pages;

        @Override
        protected void onPullDownRefresh() {
            refreshes++;
        }

        @Override
        protected void onLoadMore() {
            pages++;
        }

        @Override
        protected BaseQuickAdapter createAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }
    }

    private ListActivity activity;
    private ListFragment fragment;

    @Before
    public void start() {
        // Must come before the activity is built, so that Util has the application during startup.
        Util.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(ListActivity.class);
        // Runs pending main-thread work so the fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void viewModelShowsToastAndProgress() {
        assertEquals(activity.getTitle(), activity.binding.toolbar.getTitle());

        activity.viewModel.toast("saved");
        // The toast shows only after the looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        activity.viewModel.showWaiting();
        // The waiting dialog is expected to show at once, without idling.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(activity.getString(R.string.lego_framework_please_waiting),
                ((TextView) progress.findViewById(R.id.ztp_progress_message)).getText().toString());
        activity.viewModel.dismiss();
        assertFalse(progress.isShowing());
    }

    @Test
    public void confirmationRunsOnConfirmAndHostDismissClosesDialogs() {
        int[] confirmed = {0};
        ZTPDialog.showConfirmation(activity, "clear?", d -> confirmed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button runs the callback once and closes the dialog.
        dialog.findViewById(R.id.ztp_dialog_positive).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());

        ZTPDialog.showConfirmation(activity, "again?", d -> confirmed[0]++);
        dialog = ShadowDialog.getLatestDialog();
        // The host's dismiss closes the open confirmation without running its callback, so the
        // count stays 1.
        activity.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }

    @Test
    public void failedRefreshStopsTheSpinner() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
        // The spinner is already on because the first refresh starts when the fragment is created.
        assertTrue(swipe.isRefreshing());
        fragment.refreshFail();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void refreshThenPagesUntilTheEnd() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
        assertEquals(1, fragment.refreshes);
        assertTrue(swipe.isRefreshing());

        // true means more pages follow; once the rows are shown, the footer comes into view and
        // asks for the next page.
        fragment.showData(new ArrayList<>(Arrays.asList("a", "b")), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertEquals("a", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // The footer came into view and asked for the next page.
        assertEquals(1, fragment.pages);

        // false marks the last page: "c" is appended, giving 3 items, and the footer shows the end
        // view instead of asking again.
        fragment.showData(Arrays.asList("c"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(1, fragment.pages);

        // A refresh followed by an empty result replaces all rows with the empty view, which is
        // the list's only child.
        fragment.onRefresh();
        fragment.showData(new ArrayList<>(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        // The empty message is found three ViewGroups down, matching how the empty layout nests
        // its text.
        assertEquals(activity.getString(R.string.lego_framework_empty),
                ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
