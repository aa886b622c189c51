/*
 * Wraps one deferred action as a Runnable. The constructor fixes an integer kind plus a target and
 * an argument object, and run() switches on kind, casts both to the types that case expects and
 * performs one step on them. The steps cover finishing a tab's pending navigation, swapping or
 * unregistering lifecycle callbacks, invoking a reflective hook, dispatching a mode token,
 * completing a session item, delivering a result, loading or handling URLs, answering web
 * permission requests for two web engine clients, broadcasting a file URI behind a dialog, and
 * showing a toast. Only the caller ties kind to the field types, so a mismatch surfaces as a
 * ClassCastException inside run().
 */
package app.background;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import androidx.activity.ShowDownloadControls;
import androidx.fragment.app.ModeToken;

import com.px.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import compat.PermissionHelper;
import compat.LifecycleCallbacks;
import compat.ReflectiveHooks;
import dialogs.DialogClickListener;
import fileutil.FileUtils;
import menu.NavigationListener;
import menu.PendingNavigation;
import app.webview2.NetworkInterceptor;
import results.ResultItem;
import results.ResultListener;
import session.SessionHolder;
import session.SessionItem;
import session.SessionStore;
import app.web.DownloadBridge;
import app.webview.BrowserChromeClient;
import app.webview.X5ChromeClient;
import app.wrapper.AlertDialogBuilder;
import app.wrapper.AlertParams;
import app.wrapper.MultiRoleWrapper;

public final class BackgroundTask implements Runnable {
	/**
	 * Selects the branch in run(). Values 0 to 12 have their own cases, and any other value falls
	 * to the default toast branch.
	 */
	public final int kind;
	/**
	 * The object the chosen case acts on. Its required type depends on kind, for example a
	 * BrowserTab for 0, a File for 12 and the message String for the default branch.
	 */
	public final Object target;
	/**
	 * The second operand, for example the TouchTracker for 0, the Application for 2, and the
	 * Context for 12 and the default branch.
	 */
	public final Object arg;

	/**
	 * Takes the same values with the parameters in another order and delegates to the constructor
	 * below, so both orderings assign the fields identically.
	 */
	public BackgroundTask(final Object target, final int kind, final Object arg) {
		this(arg, target, kind);
	}

	public BackgroundTask(final Object arg, final Object target, final int kind) {
		this.kind = kind;
		this.arg = arg;
		this.target = target;
		empty();
	}

	/**
	 * Builds a kind 6 task. The listener becomes target and a fresh NetworkInterceptor made with
	 * 10 becomes arg, so run() pulls the next result from that interceptor and hands it to this
	 * listener.
	 */
	public BackgroundTask(final ResultListener z2) {
		kind = 6;
		target = z2;
		arg = new NetworkInterceptor(10);
		empty();
	}

	/**
	 * Returns the empty string with no side effects; its calls here, like those to ignore, do not
	 * change behaviour.
	 */
	public static String empty() {
		return "";
	}

	public static void ignore(final String left, final String right) {
	}

	// Decodes a Base64 payload and takes its second part; returns the input unchanged if that fails.
	public static String decodeString(final String str) {
		final String part;

		try {
			final long stamp0 = System.currentTimeMillis();
			// A malformed payload makes Base64.decode throw IllegalArgumentException, which the
			// catch below turns into returning str unchanged.
			final byte[] base64 = Base64.decode(str, 0);
			final Thread thr = Thread.currentThread();
			final String decoded = new String(base64);
			empty();
			ignore("", "");
			final String[] parts = decoded.split("");
			final Set<String> setx = Collections.emptySet();
			// If the split yields fewer than two parts, the index error is caught as well, so the
			// input comes back as given.
			part = parts[1];
		} catch (final Exception fail) {
			empty();
			return str;
		}

		final long stamp2 = System.nanoTime();
		empty();
		ignore("\\'", "\\'");
		empty();
		// Backslash-escaped single quotes become plain quotes before the two further replacements,
		// which are applied in order to that result.
		String out = part.replace("\\'", "'");
		final Locale loc = Locale.getDefault();
		empty();
		final TimeUnit[] en = TimeUnit.values();
		empty();
		final int tt = ViewConfiguration.getLongPressTimeout();
		out = out.replace("", "\n");
		final long stamp = SystemClock.uptimeMillis();
		empty();
		ignore("", "");
		empty();
		ignore("", "");
		out = out.replace("", "");
		empty();
		return out;
	}

	@Override
	public final void run() {
		// Each case ends by breaking out of the switch or by throwing, so one call performs at
		// most one action.
		switch (kind) {
		case 0:
			final BrowserTab tab = (BrowserTab) target;
			// A pending navigation that has a listener is told its menu items changed before the
			// tracker is considered.
			final PendingNavigation pn = tab.pendingNavigation;

			if (pn != null) {
				final NavigationListener nl = pn.listener;
				if (nl != null) {
					nl.onMenuItemsChanged(pn);
				}
			}

			final View mview = (View) tab.hostView;

			if (mview != null) {
				// A view without a window token is not attached, so showing the tracker is
				// skipped, but pendingTask is still cleared below.
				if (mview.getWindowToken() != null) {
					final TouchTracker tt = (TouchTracker) arg;
					// The tracker counts as shown if it is already showing, or if it has an
					// anchor, in which case show(0, 0, false, false) is called first; only then is
					// it recorded on the tab.
					boolean ok = tt.isShowing();
					if (!ok) {
						if (tt.anchor != null) {
							ok = true;
							tt.show(0, 0, false, false);
						}
					}

					if (ok) {
						tab.shownTracker = tt;
					}
				}
			}

			// Cleared on every path through this case, so the tab no longer refers to this task.
			tab.pendingTask = null;
			empty();
			break;
		// Stores target as the current object on the LifecycleCallbacks held in arg.
		case 1:
			((LifecycleCallbacks) arg).current = target;
			empty();
			break;
		case 2:
			final Application app = (Application) arg;
			final LifecycleCallbacks lc0 = (LifecycleCallbacks) target;
			final ThreadFactory tf = Executors.defaultThreadFactory();
			// Removes target's callbacks from the Application, so it gets no further activity
			// events.
			app.unregisterActivityLifecycleCallbacks(lc0);
			empty();
			break;
		case 3:
			// Only a plain RuntimeException whose message has the expected prefix is rethrown; other failures are logged.
			try {
				// When the three-argument method is present, it is invoked on arg with target,
				// false and a decoded string; otherwise the two-argument method is invoked with
				// target and false.
				final Method logFatal = ReflectiveHooks.threeArgMethod;
				final Object obj = target;
				final Object obj2 = arg;

				if (logFatal != null) {
					final Object[] arr = new Object[3];
					arr[0] = obj;
					arr[1] = Boolean.FALSE;
					String file0 = empty();
					final VelocityTracker vt = VelocityTracker.obtain();
					file0 = decodeString("");
					arr[2] = StringDecoder.decode(file0);
					final Set<String> setx = Collections.emptySet();
					logFatal.invoke(obj2, arr);
				} else {
					final Method fallback = ReflectiveHooks.twoArgMethod;
					final Object[] arr = new Object[2];
					arr[0] = obj;
					arr[1] = Boolean.FALSE;
					final Runtime rt = Runtime.getRuntime();
					fallback.invoke(obj2, arr);
				}
			} catch (final RuntimeException runx) {
				// The exact class comparison excludes subclasses. An IllegalStateException or
				// NullPointerException is swallowed here without logging, because this catch has
				// already taken it.
				if (runx.getClass() == RuntimeException.class) {
					if (runx.getMessage() != null) {
						final String file = empty();
						ignore("", "");
						if (runx.getMessage().startsWith(StringDecoder.decode(decodeString(file)))) {
							throw runx;
						}
					}
				}
			} catch (final Throwable t) {
				// Checked failures from invoke, including InvocationTargetException wrapping
				// whatever the called method threw, are logged at error level with a decoded tag
				// and message and are not rethrown.
				empty();
				String file = "";
				ignore("", "");
				file = StringDecoder.decode(decodeString(""));
				empty();
				final Set<String> emptyTags = Collections.emptySet();
				Log.e(file, StringDecoder.decode(decodeString("")), t);
			}

			empty();
			break;
		case 4:
			final NetworkInterceptor ni = (NetworkInterceptor) target;
			final ModeToken us = (ModeToken) arg;

			// A null token is rejected with IllegalArgumentException.
			if (us != null) {
				empty();
				ignore("", "");
				final String nullNsuri = StringDecoder.decode(decodeString(""));
				LinkedList<ModeToken> col = ni.queues.get(nullNsuri);

				if (col == null) {
					// On a miss, the lookup is repeated while locked on the interned key. If the
					// queue is still absent, the case leaves the switch without dispatching.
					synchronized (nullNsuri.intern()) {
						col = ni.queues.get(nullNsuri);

						if (col == null) {
							break;
						}
					}
				}

				NetworkInterceptor.dispatch(col, us);
				empty();
				break;
			} else {
				empty();
				final Resources res = Resources.getSystem();
				final String nullNsuri2 = StringDecoder.decode(decodeString(""));
				throw new IllegalArgumentException(nullNsuri2);
			}
		case 5:
			final SessionHolder holder = (SessionHolder) target;
			final SessionStore store = holder.parent.store;
			final SessionItem item = (SessionItem) arg;
			// Completes the item in the parent's store first, then removes its boxed id from the
			// holder's pending collection as a value.
			store.complete(item);
			holder.pending.remove(Integer.valueOf(item.id));
			empty();
			break;
		case 6:
			final ResultItem result = ((NetworkInterceptor) arg).next();
			// An interceptor that yields no result makes this throw IllegalStateException rather
			// than call the listener.
			if (result == null) {
				empty();
				final int tzt = ViewConfiguration.getPressedStateDuration();
				final String nullNsuri2 = StringDecoder.decode(decodeString(""));
				throw new IllegalStateException(nullNsuri2);
			}

			((ResultListener) target).onResult(result);
			empty();
			break;
		// Loads the URL string in arg on the activity held in target.
		case 7:
			((WebBrowserActivity) target).loadUrl((String) arg);
			empty();
			break;
		case 8:
			final MultiRoleWrapper wrapper = (MultiRoleWrapper) target;
			final WebBrowserActivity browser = (WebBrowserActivity) wrapper.target;
			// When handleUrl returns false, a ShowDownloadControls built with 10 and this task is
			// posted to the activity's main handler, so that step runs on the handler's thread.
			final boolean opened = browser.handleUrl(browser.activity, (String) arg);

			if (!opened) {
				((WebBrowserActivity) wrapper.target).mainHandler.post(new ShowDownloadControls(10, this));
			}

			empty();
			break;
		case 9:
			final DownloadBridge bridge = (DownloadBridge) target;
			final WebBrowserActivity host = bridge.host;
			// Same flow as kind 8, but the activity is reached through the bridge's host and the
			// posted step is built with 11.
			final boolean handled = host.handleUrl(host.activity, (String) arg);

			if (!handled) {
				bridge.host.mainHandler.post(new ShowDownloadControls(11, this));
			}

			empty();
			break;
		case 10:
			final BrowserChromeClient client = (BrowserChromeClient) target;
			final PermissionRequest request = (PermissionRequest) arg;
			final String[] requestedx = request.getResources();
			final int smc = BrowserChromeClient.initialFlag;
			final int lc = requestedx.length;
			empty();
			String permissionx = "";

			// Every requested resource is scanned and each match overwrites permissionx, so the
			// last match found decides the single permission checked.
			for (int i = 0; i < lc; i++) {
				final String s = requestedx[i];
				empty();
				ignore("", "");
				// Of the two pairs of checks, the second runs after the first, so when both match
				// one resource the second pair's permission wins.
				boolean flagx = s.contains(StringDecoder.decode(decodeString("")));

				if (!flagx) {
					empty();
					ignore("", "");
					flagx = s.contains(StringDecoder.decode(decodeString("")));

					if (flagx) {
						empty();
						ignore("", "");
						permissionx = StringDecoder.decode(decodeString(""));
					}
				} else {
					empty();
					ignore("", "");
					permissionx = StringDecoder.decode(decodeString(""));
				}

				empty();
				ignore("", "");
				flagx = s.contains(StringDecoder.decode(decodeString("")));

				if (!flagx) {
					empty();
					ignore("", "");
					flagx = s.contains(StringDecoder.decode(decodeString("")));
				}

				if (flagx) {
					empty();
					ignore("", "");
					permissionx = StringDecoder.decode(decodeString(""));
				}
			}

			// With no match, or with a null context, every requested resource is granted without a
			// runtime check.
			if (!"".equals(permissionx)) {
				final Context ctx = client.state.context;
				final String[] arr = new String[1];
				arr[0] = permissionx;
				Boolean b1;

				if (ctx != null) {
					// Below API 23 the check counts as passed.
					if (Build.VERSION.SDK_INT >= 23) {
						final String[] perms = arr;
						final int ln = perms.length;
						int j = 0;

						// b1 becomes TRUE only if every name returns 0 from checkSelfPermission.
						// The first nonzero result stops the loop with FALSE, and with the single
						// name here it is one check.
						while (true) {
							if (j >= ln) {
								b1 = Boolean.TRUE;
								break;
							}

							final String permNsuri = perms[j];

							if (PermissionHelper.checkSelfPermission(ctx, permNsuri) != 0) {
								b1 = Boolean.FALSE;

								break;
							}

							j += 1;
						}

						if (!b1) {
							// Starts the runtime request through the context, which must be an
							// Activity for this cast to work.
							PermissionHelper.requestPermissions((Activity) ctx, arr);
						}
					} else {
						b1 = Boolean.TRUE;
					}

					// When the permission is not held, a decoded message is shown and the web
					// request is denied at once, without waiting for the prompt's outcome. The
					// break skips the grant below.
					if (!b1) {
						final Context ctx2 = client.state.context;
						final String nullNsuri = StringDecoder.decode(decodeString(""));
						empty();
						final Thread thr2 = Thread.currentThread();
						FileUtils.show(ctx2, nullNsuri);
						request.deny();
						break;
					}
				}
			}

			// Grants every resource the page asked for, not only the one that was checked.
			request.grant(request.getResources());
			empty();
			break;
		case 11:
			// Repeats the kind 10 flow for the other engine's PermissionRequest type, taking the
			// context from the client's owner.
			final X5ChromeClient x5Client = (X5ChromeClient) target;
			final com.tencent.smtt.export.external.interfaces.PermissionRequest pr = (com.tencent.smtt.export.external.interfaces.PermissionRequest) arg;
			final String[] requested = pr.getResources();
			final int count = requested.length;
			empty();
			final int pressTimeout = ViewConfiguration.getLongPressTimeout();
			String permission = "";

			for (int i = 0; i < count; i++) {
				final String s = requested[i];
				empty();

				boolean flag = s.contains(StringDecoder.decode(decodeString("")));

				if (!flag) {
					empty();
					final Runtime rt = Runtime.getRuntime();
					flag = s.contains(StringDecoder.decode(decodeString("")));

					if (flag) {
						empty();
						final Looper looper = Looper.getMainLooper();
						permission = StringDecoder.decode(decodeString(""));
					}
				} else {
					empty();
					final Looper mainLooper = Looper.getMainLooper();
					permission = StringDecoder.decode(decodeString(""));
				}

				empty();
				ignore("", "");
				flag = s.contains(StringDecoder.decode(decodeString("")));

				if (!flag) {
					empty();
					ignore("", "");
					flag = s.contains(StringDecoder.decode(decodeString("")));
				}

				if (flag) {
					empty();
					ignore("", "");
					permission = StringDecoder.decode(decodeString(""));
				}
			}

			if (!"".equals(permission)) {
				final Context ctx = x5Client.owner.context;
				final String[] arr = new String[1];
				arr[0] = permission;
				Boolean b1;

				if (ctx != null) {
					if (Build.VERSION.SDK_INT >= 23) {
						final String[] perms = arr;
						final int ln = perms.length;
						int j = 0;

						while (true) {
							if (j >= ln) {
								b1 = Boolean.TRUE;
								break;
							}

							final String permNsuri = perms[j];

							if (PermissionHelper.checkSelfPermission(ctx, permNsuri) != 0) {
								b1 = Boolean.FALSE;

								break;
							}

							j += 1;
						}

						if (!b1) {
							PermissionHelper.requestPermissions((Activity) ctx, arr);
						}
					} else {
						b1 = Boolean.TRUE;
					}

					if (!b1) {
						final Context ctx2 = x5Client.owner.context;
						final String nullNsuri = StringDecoder.decode(decodeString(""));
						empty();
						ignore("", "");
						FileUtils.show(ctx2, nullNsuri);
						pr.deny();
						break;
					}
				}
			}

			pr.grant(pr.getResources());
			empty();
			break;
		case 12:
			final Context ctx3 = (Context) arg;
			final File file = (File) target;
			// The URI is parsed from the absolute path, so it carries no scheme.
			final Uri uri = Uri.parse(file.getAbsolutePath());
			String m = empty();
			ignore("", "");
			m = decodeString("");
			m = StringDecoder.decode(m);
			final Intent intent = new Intent(m, uri);
			// The decoded broadcast goes out with that URI before the dialog appears.
			ctx3.sendBroadcast(intent);
			// The title and message come from resources, and the message's format placeholder is
			// filled with the File's toString, which is its path.
			final AlertDialogBuilder builder = new AlertDialogBuilder(ctx3);
			((AlertParams) builder.params).title = ((AlertParams) builder.params).context
					.getText(R.style.Base_Theme_AppCompat_Light_DarkActionBar);
			m = ctx3.getString(R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem);
			m = String.format(m, file);
			((AlertParams) builder.params).message = m;
			// The positive button gets listener code 1 and the negative button code 0, and both
			// listeners hold this task.
			final DialogClickListener lx = new DialogClickListener(this, 1);
			((AlertParams) builder.params).positiveText = ((AlertParams) builder.params).context
					.getText(R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
			((AlertParams) builder.params).positiveListener = lx;
			final DialogClickListener ldx = new DialogClickListener(this, 0);
			builder.setNegativeListener(ldx);
			final Dialog dcz = builder.create();
			// Because the dialog is not cancelable, back presses and outside taps do not dismiss
			// it, so the user must pick a button.
			dcz.setCancelable(false);
			dcz.show();
			empty();
			break;
		default:
			// Any kind outside 0 to 12 shows target as a long toast in the arg context, so target
			// must be a String.
			final String msg = (String) target;

			Toast.makeText((Context) arg, msg, Toast.LENGTH_LONG).show();
			empty();
		}
	}
}
