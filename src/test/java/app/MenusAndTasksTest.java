/*
 * Each test builds the objects its queued work or handlers act on and records what their callbacks
 * pass in the shared list heard. Assertions then check the order and identity of those entries.
 * Menu delays are passed by advancing the main looper.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ModeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.background.ActionMenuController;
import app.background.BackgroundTask;
import app.background.BrowserTab;
import app.background.ClickHandler;
import app.background.FocusHandler;
import app.background.MenuHolder;
import app.background.TouchTracker;
import app.init.WebBrowserActivity;
import app.webview2.AppUtils;
import app.webview2.NetworkInterceptor;
import app.wrapper.MultiRoleWrapper;
import compat.LifecycleCallbacks;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.NavigationItem;
import menu.NavigationListener;
import menu.PendingNavigation;
import menu.SubNavigation;
import results.ResultItem;
import session.SessionHolder;
import session.SessionItem;
import session.SessionStore;

// Menus, popups, queued work and the click and focus branches that the browser screen rests on.
@RunWith(RobolectricTestRunner.class)
public class MenusAndTasksTest {
    private WebBrowserActivity activity;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void startScreen() {
        activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    /**
     * Records each menu-changed notice in heard and handles no item selection.
     */
    private NavigationListener recordingListener() {
        return new NavigationListener() {
            @Override
            public void onMenuItemsChanged(PendingNavigation navigation) {
                heard.add(navigation);
            }

            @Override
            public boolean handleMenuItemSelection(PendingNavigation navigation, MenuItem item) {
                return false;
            }
        };
    }

    @Test
    public void pendingPopupShowsUnderItsAnchorOnceMenuIsReady() {
        BrowserTab tab = new BrowserTab();
        tab.pendingNavigation = new PendingNavigation();
        tab.pendingNavigation.listener = recordingListener();
        tab.hostView = activity.addressBar;
        tab.pendingTask = () -> { };
        TouchTracker tracker = new TouchTracker(new PopupWindow(new TextView(activity), 100, 50));
        tracker.anchor = activity.addressBar;
        // Running the task reports the pending navigation to its listener, shows the tracker's
        // popup and stores it as the tab's shown popup. It then clears pendingTask.
        new BackgroundTask(tab, 0, tracker).run();
        assertSame(tab.pendingNavigation, heard.get(0));
        assertTrue(tracker.isShowing());
        assertSame(tracker, tab.shownTracker);
        assertNull(tab.pendingTask);
    }

    @Test
    public void hoveredItemOpensItsSubmenuAfterDelayAndClosingSubmenuClosesRoot() {
        CascadingPopup popup = new CascadingPopup();
        PendingNavigation root = new PendingNavigation();
        popup.openMenus.add(new MenuEntry(root));
        NavigationItem item = new NavigationItem("More");
        item.subMenu = new SubNavigation(root, item);
        new MultiRoleWrapper(0, popup).postMenuItemDelayed(root, item);
        assertEquals(1, popup.openMenus.size());
        // The submenu opens only after the looper passes the hover delay; before that only the
        // root menu is open.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertSame(item.subMenu, popup.openMenus.get(1).menu);

        ActionMenuController controller = new ActionMenuController();
        controller.menu = root;
        controller.callback = new MenuCallback() {
            @Override
            public void onCloseMenu(PendingNavigation navigation, boolean allClosing) {
                heard.add(navigation);
            }

            @Override
            public boolean onOpenSubMenu(PendingNavigation navigation) {
                heard.add(navigation);
                return true;
            }
        };
        MultiRoleWrapper menus = new MultiRoleWrapper(0, controller);
        // Opening the root menu returns false without reaching the callback. Opening the submenu
        // reaches it and returns true.
        assertFalse(menus.onOpenSubMenu(root));
        assertTrue(menus.onOpenSubMenu(item.subMenu));
        menus.onCloseMenu(item.subMenu, false);
        assertFalse(root.open);
        // The first entry comes from opening the submenu and the second from closing it, which
        // also marks the root menu as not open.
        assertEquals(List.of(item.subMenu, item.subMenu), heard);
    }

    @Test
    public void queuedWorkReachesItsListeners() {
        LifecycleCallbacks callbacks = new LifecycleCallbacks();
        new BackgroundTask(activity, 1, callbacks).run();
        assertSame(activity, callbacks.current);

        NetworkInterceptor interceptor = new NetworkInterceptor(10);
        LinkedList<ModeToken> queue = new LinkedList<>();
        interceptor.queues.put("", queue);
        ModeToken request = new ModeToken(4);
        // The queue was put in the interceptor's map beforehand, so running the task adds the
        // request to that queue. A null request throws IllegalArgumentException instead.
        new BackgroundTask(interceptor, 4, request).run();
        assertSame(request, queue.getFirst());
        assertThrows(IllegalArgumentException.class, () -> new BackgroundTask(interceptor, 4, null).run());

        SessionHolder parent = new SessionHolder(null);
        parent.store = new SessionStore();
        SessionHolder session = new SessionHolder(parent);
        SessionItem done = new SessionItem(7);
        session.pending.add(7);
        // Finishing item 7 moves it to the parent's store and removes its number from the
        // session's pending set.
        new BackgroundTask(session, 5, done).run();
        assertSame(done, parent.store.completed.get(0));
        assertTrue(session.pending.isEmpty());

        List<ResultItem> results = new ArrayList<>();
        // This constructor makes its own NetworkInterceptor as the task's argument. Each run
        // delivers one stored result to the consumer, and a second run with nothing left throws
        // IllegalStateException.
        BackgroundTask deliver = new BackgroundTask(results::add);
        NetworkInterceptor source = (NetworkInterceptor) deliver.arg;
        ResultItem first = new ResultItem("first");
        source.results.add(first);
        deliver.run();
        assertSame(first, results.get(0));
        assertThrows(IllegalStateException.class, deliver::run);

        // Task kind 7 loads the given address in the X5 view.
        new BackgroundTask(activity, 7, "https://queued.test/").run();
        assertEquals("https://queued.test/", org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) activity.x5WebView.getChildAt(0)).getLastLoadedUrl());

        AppUtils.showToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickAndFocusBranchesReachTheirTargets() {
        new ClickHandler(activity, (action.ActionRunner) () -> heard.add("run"), 0).onClick(null);
        assertEquals("run", heard.get(0));

        MenuHolder holder = new MenuHolder(activity.addressBar, "Menu");
        holder.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMenuItemSelected")) {
                        heard.add(((MenuItem) args[1]).getTitle());
                    }
                    // Boolean methods of the proxy answer false and all others null; only
                    // onMenuItemSelected is recorded.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ClickHandler menuClick = new ClickHandler(holder);
        // Until the holder's menu is ready a click does nothing, so heard still holds one entry.
        // Once ready, the click passes the "Menu" item to the window callback.
        menuClick.onClick(null);
        assertEquals(1, heard.size());
        holder.menuReady = true;
        menuClick.onClick(null);
        assertEquals("Menu", heard.get(1));

        SearchView search = new SearchView(activity);
        search.mOnQueryTextFocusChangeListener = (view, hasFocus) -> heard.add(view == search && hasFocus);
        // The focus change comes from the address bar, yet the listener gets the search view as
        // its view, so the entry is true.
        new FocusHandler(search, 0).onFocusChange(activity.addressBar, true);
        assertEquals(Boolean.TRUE, heard.get(2));
    }
}
