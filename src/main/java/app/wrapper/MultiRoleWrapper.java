package app.wrapper;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.tencent.smtt.sdk.DownloadListener;

import app.background.ActionMenuController;
import app.background.Attachment;
import app.background.BackgroundTask;
import app.background.EventCallback;
import app.background.ItemHoverListener;
import app.background.MenuItemClickListener;
import app.background.MenuItemClickRelay;
import app.init.StringDecoder;
import app.init.WebBrowserActivity;
import app.webview2.TaskRunner;
import app.download.PageState;
import compat.ContentInfoSource;
import compat.InsetsBuilderApi29;
import compat.InsetsBuilderApi30;
import compat.InsetsBuilderBase;
import content.ContentUriInfo;
import defaults.DefaultValues;
import ecc.DecodeException;
import ecc.GaloisField;
import fileutil.FileUtils;
import fontprovider.FontInfo;
import fontres.FontFamilyEntry;
import fontres.FontFileEntry;
import holder.Holder;
import listener.Subscriber;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.NavigationItem;
import menu.NavigationListener;
import menu.PendingNavigation;
import menu.SubNavigation;
import model.ChunkRecord;
import model.TaskRecord;
import network.Connection;
import poly.Polynomial;
import storage.DatabaseMaintainer;
import storage.RecordDatabase;
import storage.RecordMaintainer;
import storage.RecordOpenHelper;
import text.TextViewHelper;
import typeface.TypefaceHelper;
import util.ConnectionFactory;
import util.FormatUtils;
import app.init.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiRoleWrapper implements EventCallback, MenuCallback, NavigationListener, ItemHoverListener, ContentInfoSource, ConnectionFactory, Connection, RecordDatabase, DownloadListener {
    public final Object target;
    public int kind;
    public static Holder createEmptyHolder() {
        return new Holder( 18  , null);
    }
    public static Holder createDefaultHolder() { return new Holder( 19  , null); }
    public static TaskRecord readRecord(Cursor cursor) {
        TaskRecord record = new TaskRecord();
        int idx = cursor.getColumnIndex("");
        record.id = cursor.getInt(idx);
        idx = cursor.getColumnIndex("url");
        record.url = cursor.getString(idx);
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        String path = cursor.getString(idx);
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        boolean pathAsDirectory = cursor.getShort(idx) == 1;
        record.path = path;
        record.pathAsDirectory = pathAsDirectory;
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.setStatus((byte) cursor.getShort(idx));
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.setLength(cursor.getLong(idx));
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.setOffset(cursor.getLong(idx));
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.eTag = cursor.getString(idx);
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.label = cursor.getString(idx);
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.message = cursor.getString(idx);
        idx = cursor.getColumnIndex(StringDecoder.decode(decodeBase64String("")));
        record.count = cursor.getInt(idx);
        return record;
    }

    public MultiRoleWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleWrapper(TextView textView) {
        this.kind = 27 - 10; // 17
        if (textView == null) {
            throw new NullPointerException(StringDecoder.decode(decodeBase64String("")));
        }
        this.target = new TextViewHelper(textView);
    }
    public MultiRoleWrapper(WebBrowserActivity activity) {
        this(27, activity);
    }

    public MultiRoleWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 13;
        target = Build.VERSION.SDK_INT >= 25 ? new ContentUriInfo(uri, clipDescription, uri2) : new androidx.activity.result.LegacyContentUriInfo(uri, clipDescription, uri2);
    }
    public MultiRoleWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        this.target = Objects.requireNonNull(contentInfo);
    }

    public MultiRoleWrapper(Attachment attachment) {
        kind = 7;
        this.target = attachment;
    }

    public MultiRoleWrapper(String address) throws IOException {
        this(new URL(address));
    }
    public MultiRoleWrapper(URL url) throws IOException {
        this.kind = 23;
        this.target = url.openConnection();
    }
    public MultiRoleWrapper(ByteBuffer byteBuffer) {
        kind = 16;
        target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public MultiRoleWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.target = new ConcurrentHashMap();
                break;
            case 11:
                this.target = Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30() : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderBase();
                break;
            case 18:
                this.target = new HashMap();
                break;
            case 21:
                this.target = DefaultValues.INSTANCE;
                break;
            case 22:
                this.target = null;
                break;
            case 24:
                this.target = new RecordOpenHelper(MainApplication.instance).getWritableDatabase();
                break;
            case 25:
                this.target = null;
                break;
            case 26:
                this.target = new LinkedHashSet();
                break;
            default:
                this.target = new ArrayDeque();
        }
    }

    // Base64-decodes the input, takes its second part and applies the replacements; returns the input unchanged on failure
    public static String decodeBase64String(String string) {
        String part;
        try {
            byte[] asBytes = Base64.decode(string, 0);
            String s  = (new String(asBytes));
            String[] split = s.split("");

            part = split[1];
        } catch(Exception e) {
            return string;
        }
        String replaced = part.replace("", "");
        replaced = replaced.replace("", "\n");
        return replaced.replace("", "");
    }


    @Override
    public final void insertChunk(ChunkRecord chunk) {
        ContentValues values = chunk.toContentValues();

        ((SQLiteDatabase)target)
                .insert(StringDecoder.decode(decodeBase64String("")),
                        null, values);
    }

    @Override
    public final ArrayList queryChunks(int taskId) {
        ArrayList chunks = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase)target).rawQuery(
                    FormatUtils.format(StringDecoder.decode(decodeBase64String("")),
                            StringDecoder.decode(decodeBase64String("")),
                            ""),
                    new String[]{ Integer.toString(taskId) });
            while (cursor.moveToNext()) {
                ChunkRecord chunk = new ChunkRecord();
                chunk.taskId = taskId;

                chunk.index = cursor.getInt(cursor
                        .getColumnIndex(StringDecoder.decode(decodeBase64String(""))));
                chunk.startOffset = cursor.getLong(cursor
                        .getColumnIndex(StringDecoder.decode(decodeBase64String(""))));
                chunk.currentOffset = cursor.getLong(cursor
                        .getColumnIndex(StringDecoder.decode(decodeBase64String(""))));
                chunk.endOffset = cursor.getLong(cursor
                        .getColumnIndex(StringDecoder.decode(decodeBase64String(""))));

                chunks.add(chunk);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chunks;
    }

    @Override
    public final void insertTimedRecord(int rec_id, String url, long first, long second, int count) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(decodeBase64String("")), first);
        values.put(StringDecoder.decode(decodeBase64String("")), second);
        values.put(StringDecoder.decode(decodeBase64String("")), url);
        values.put(StringDecoder.decode(decodeBase64String("")), count);

        updateRecordById(rec_id, values);
    }

    @Override
    public final void saveTransferState(int rec_id, long curBytes, String cur_md5, String cur_sha1) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(decodeBase64String("")), (byte) 2);
        values.put(StringDecoder.decode(decodeBase64String("")), curBytes);
        values.put(StringDecoder.decode(decodeBase64String("")), cur_md5);
        values.put(StringDecoder.decode(decodeBase64String("")), cur_sha1);

        updateRecordById(rec_id, values);
    }

    @Override
    public final void updateStatusWithTime(int record_id, long success_time) {
        ContentValues values = new ContentValues();
        byte network_succ = (byte) -2;
        values.put(StringDecoder.decode(decodeBase64String("")), network_succ);
        values.put(StringDecoder.decode(decodeBase64String("")), success_time);

        updateRecordById(record_id, values);
    }

    @Override
    public final void updateLongValue(int record_id, long value) {
        ContentValues values = new ContentValues();
        byte x = (byte) 3;
        values.put(StringDecoder.decode(decodeBase64String("")), x);
        values.put(StringDecoder.decode(decodeBase64String("")), value);

        updateRecordById(record_id, values);
    }

    @Override
    public final void updateIntValue(int record_id, int value) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(decodeBase64String("")), value);

        ((SQLiteDatabase)target).update(StringDecoder.decode(decodeBase64String("")),
                values,
                StringDecoder.decode(decodeBase64String("")),
                new String[]{ Integer.toString(record_id) });
    }

    @Override
    public final void recordError(int record_id, long fail, Exception ex) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(decodeBase64String("")), ex.toString());
        values.put(StringDecoder.decode(decodeBase64String("")), (byte) -1);
        values.put(StringDecoder.decode(decodeBase64String("")), fail);

        updateRecordById(record_id, values);
    }

    @Override
    public final void recordFailure(int record_id, Exception ex) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(decodeBase64String("")), ex.toString());
        values.put(StringDecoder.decode(decodeBase64String("")), (byte) 5);

        updateRecordById(record_id, values);
    }

    @Override
    public final boolean remove(int _id) {
        return ((SQLiteDatabase)target).delete(StringDecoder.decode(decodeBase64String("")),
                StringDecoder.decode(decodeBase64String("")),
                new String[]{ String.valueOf(_id) }) != 0;
    }

    @Override
    public final void removeRecord(int id) {
        remove(id);
    }

    @Override
    public final void execSqlWithId(int key) {
        ((SQLiteDatabase)target).execSQL(StringDecoder.decode(decodeBase64String("")) + key);
    }

    @Override
    public final void clear() {
        ((SQLiteDatabase)target).delete(
                StringDecoder.decode(decodeBase64String("")),
                null, null);
        ((SQLiteDatabase)target).delete(
                StringDecoder.decode(decodeBase64String("")),
                null, null);
    }

    @Override
    public final TaskRecord findRecordById(int key) {
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase)target)
                    .rawQuery(FormatUtils.format(StringDecoder.decode(decodeBase64String("")),
                            StringDecoder.decode(decodeBase64String("")),
                            ""),
                            new String[]{Integer.toString(key)});
            while (cursor.moveToNext()) {
                return readRecord(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public final void saveRecord(TaskRecord record) {
        if (record == null) {
            PageState.warn(this, StringDecoder.decode(decodeBase64String("")), new Object[0]);
            return;
        }
        TaskRecord task1 = findRecordById(record.id);

        String table = StringDecoder.decode(decodeBase64String(""));
        // record is newly
        if (task1 == null) {
            ((SQLiteDatabase)target).insert(table, null, record.toContentValues());
        } else {
            ContentValues values = record.toContentValues();
            ((SQLiteDatabase)target).update(table,
                    values,
                    StringDecoder.decode(decodeBase64String("")),
                    new String[]{ String.valueOf(record.id) });
        }
    }

    public final void updateRecordById(int id, ContentValues values) {
        String arg = String.valueOf(id);
        ((SQLiteDatabase)target)
                .update(StringDecoder.decode(decodeBase64String("")),
                        values, StringDecoder.decode(decodeBase64String("")),
                        new String[]{ arg });
    }

    // Picks the entry whose weight and italic flag are closest to the requested style
    public static Object selectBestMatch(Object[] options, int result, androidx.fragment.app.ModeToken matchMode) {
        boolean isItalic = (result & 2) != 0;
        int desiredWeight = (result & 1) == 0 ? 400 : 700;
        int bestScore = Integer.MAX_VALUE;
        Object bestOption = null;
        for (Object fontItem : options) {
            int mode = matchMode.mode;
            int weight;
            switch (mode) {
                case 0:
                    weight = ((FontInfo) fontItem).weight;
                    break;
                default:
                    weight = ((FontFileEntry) fontItem).weight;
                    break;
            }
            boolean italic;
            switch (mode) {
                case 0:
                    italic = ((FontInfo) fontItem).italic;
                    break;
                default:
                    italic = ((FontFileEntry) fontItem).italic;
                    break;
            }
            int score = ((Math.abs(weight - desiredWeight) * 2)) + (italic == isItalic ? 0 : 1);
            if (bestOption == null || bestScore > score) {
                bestOption = fontItem;
                bestScore = score;
            }
        }
        return bestOption;
    }

    public FontInfo selectBestUriEntry(int tRes, FontInfo[] headerInfo) {
        return (FontInfo)selectBestMatch(headerInfo, tRes, new androidx.fragment.app.ModeToken( 0 ));
    }
    public Typeface createTypefaceFromUris(Context context, FontInfo[] uris, int tRes) {
        InputStream inputStream = null;
        if (uris.length < 1)
            return null;
        FontInfo fontInfo = selectBestUriEntry(tRes, uris);
        try {
            inputStream = context.getContentResolver().openInputStream(fontInfo.uri);
            return createTypefaceFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
    }
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        File file = FileUtils.getTempFile(context);
        if (file == null)
            return null;
        try {
            if (FileUtils.copyStreamToFile(file, inputStream))
                return Typeface.createFromFile(file.getPath());
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }
    public Typeface createTypefaceFromFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
        FontFileEntry bestFontInfo = (FontFileEntry)selectBestMatch(family.entries, style, new androidx.fragment.app.ModeToken(1));
        if (bestFontInfo == null)
            return null;
        int fileResId = bestFontInfo.resourceId;
        String cacheKey = bestFontInfo.fileName;
        Typeface resFontTypeFace = TypefaceHelper.impl.createTypefaceFromResource(context, resources, fileResId, cacheKey, style);
        if (resFontTypeFace != null)
        {
            String cacheKey2 = TypefaceHelper.createCacheKey(resources, fileResId, cacheKey, 0, style);
            TypefaceHelper.cache.put(cacheKey2, resFontTypeFace);
        }
        String message = StringDecoder.decode(decodeBase64String(""));
        String tag = StringDecoder.decode(decodeBase64String(""));
        long nativeHandle = 0;
        if (resFontTypeFace != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField(StringDecoder.decode(decodeBase64String("")));
                declaredField.setAccessible(true);
                nativeHandle = ((Number)declaredField.get(resFontTypeFace)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                Log.e(tag, message, ex);
            }
        }
        if (nativeHandle != 0) {
            ((ConcurrentHashMap)target).put(nativeHandle, family);
        }
        return resFontTypeFace;
    }
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int tRes) {
        File tmpFile = FileUtils.getTempFile(context);
        if (tmpFile == null)
            return null;
        try {
            if (FileUtils.copyResourceToFile(tmpFile, resources, id))
                return Typeface.createFromFile(tmpFile.getPath());
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    @Override
    public final Connection openUrlConnection(String url) throws IOException {
        androidx.activity.NoOp.ignore(target);
        return new MultiRoleWrapper(url);
    }
    @Override
    public final InputStream getInputStream() throws IOException { return ((URLConnection)target).getInputStream(); }
    @Override
    public final void closeInputStream() { try { ((URLConnection)target).getInputStream().close();} catch (IOException e) {} }

    @Override
    public final Map getResponseHeaders() { return ((URLConnection)target).getHeaderFields(); }
    @Override
    public final Map getRequestHeaders() { return ((URLConnection)target).getRequestProperties(); }
    @Override
    public final String getResponseHeader(String name) { return ((URLConnection)target).getHeaderField(name); }
    @Override
    public final void addRequestHeader(String name, String value) { ((URLConnection)target).addRequestProperty(name, value); }
    @Override
    public final void connectUrl() throws IOException { ((URLConnection)target).connect(); }
    @Override
    public final int getResponseCode() throws IOException {
        if (target instanceof HttpURLConnection) {
            return ((HttpURLConnection)target).getResponseCode();
        }
        return 0;
    }
    @Override
    public final boolean setHttpRequestMethod() throws ProtocolException {
        if (target instanceof HttpURLConnection) {
            ((HttpURLConnection)target).setRequestMethod(StringDecoder.decode(decodeBase64String("")));
            return true;
        }
        return false;
    }

    public final long readUnsignedInt() {
        return (long)((ByteBuffer)target).getInt() & 0xFFFFFFFFL;
    }
    public final void skipBytes(int count) {
        ((Buffer)((ByteBuffer)target)).position(((ByteBuffer)target).position() + count);
    }

    @Override
    public final void onIntEvent(int value) {
    }
    @Override
    public final void onEmptyEvent() {

    }
    @Override
    public final void onRetryEvent(int value) {

    }
    @Override
    public void onTickEvent(int value) {

    }
    @Override
    public void onIdleEvent(int value) {

    }
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) { TaskRunner.getInstance().execute(new BackgroundTask( this, 8, url)); }
    @Override
    public final void updateTimestampForRange(int firstId, int secondId, long times) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(decodeBase64String("")), times);

        ((SQLiteDatabase)target).update(StringDecoder.decode(decodeBase64String("")),
                values,
                StringDecoder.decode(decodeBase64String("")), new String[]{ Integer.toString(firstId), Integer.toString(secondId) });
    }
    @Override
    public final DatabaseMaintainer createHelper() { return new RecordMaintainer(this, null, null); }

    @Override
    public final int getContentFlags() { return ((ContentInfo)target).getFlags(); }
    @Override
    public final int getContentSource() { return ((ContentInfo)target).getSource(); }
    @Override
    public final ClipData getClipData() { return ((ContentInfo)target).getClip(); }
    @Override
    public final ContentInfo getContentInfo() { return (ContentInfo)target; }

    @Override
    public final String toString() {
        switch (kind) {
            case 10:
                return new StringBuilder(StringDecoder.decode(decodeBase64String("")))
                        .append((ContentInfo) target).append("").toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onMenuItemsChanged(PendingNavigation navigation) {
        NavigationListener listener = ((ActionMenuView)target).v;
        if (listener != null) {
            listener.onMenuItemsChanged(navigation);
        }
    }

    @Override
    public final void onCloseMenu(PendingNavigation navigation, boolean allClosing) {
        if (navigation instanceof SubNavigation) {
            navigation.getRoot().close(false);
        }
        MenuCallback callback = ((ActionMenuController) target).callback;
        if (callback != null) {
            callback.onCloseMenu(navigation, allClosing);
        }
    }
    @Override
    public final boolean onOpenSubMenu(PendingNavigation navigation) {
        ActionMenuController controller = (ActionMenuController) target;
        if (navigation == controller.menu) {
            return false;
        }
        ((SubNavigation) navigation).item.getClass();
        controller.getClass();
        MenuCallback callback = ((ActionMenuController) target).callback;
        return callback != null ? callback.onOpenSubMenu(navigation) : false;
    }

    public final void removeListener(Subscriber subscriber) {
        synchronized (this) {
            ((Set) target).remove(subscriber);
        }
    }
    @Override
    public final void onMenuVisibilityChange(PendingNavigation pendingNavigation, MenuItem menuItem) {
        ((CascadingPopup) target).hoverHandler.removeCallbacksAndMessages(pendingNavigation);
    }

    @Override
    public final void postMenuItemDelayed(final PendingNavigation menu, final NavigationItem item) {
        final CascadingPopup popup = (CascadingPopup) target;
        final Handler handler = popup.hoverHandler;
        handler.removeCallbacksAndMessages(null);
        int size = popup.openMenus.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == popup.openMenus.get(i).menu) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        index++;
        final MenuEntry next = index < popup.openMenus.size() ? popup.openMenus.get(index) : null;
        final HoverRunnable runnable = new HoverRunnable(this, next, item, menu);
        final long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        popup.hoverHandler.postAtTime(runnable, menu, uptimeMillis);
    }

    // Reed-Solomon error correction: computes syndromes, runs the Euclidean algorithm and corrects received in place
    public final void decodeReedSolomon(int[] received, int checkCount) throws DecodeException {
        int[] coefficients = received;
        GaloisField field = (GaloisField) target;

        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        if (length > 1 && received[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int trimmedLength = length - firstNonZero;
                coefficients = new int[trimmedLength];
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength);
            }
        }
        int[] syndromes = new int[checkCount];
        boolean noError = true;
        for (int i = 0; i < checkCount; i++) {
            int point = field.expTable[field.generatorBase + i];
            int value;
            if (point == 0) {
                value = coefficients[coefficients.length - 1 - 0];
            } else if (point == 1) {
                value = 0;
                for (int coefficient : coefficients) {
                    value ^= coefficient;
                }
            } else {
                value = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    value = field.multiply(point, value) ^ coefficients[j];
                }
            }
            syndromes[checkCount - 1 - i] = value;
            if (value != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        Polynomial r = new Polynomial(field, syndromes);
        if (checkCount < 0) {
            throw new IllegalArgumentException();
        }
        int[] monomialCoefficients = new int[checkCount + 1];
        monomialCoefficients[0] = 1;
        Polynomial rLast = new Polynomial(field, monomialCoefficients);
        if (rLast.degree() < r.degree()) {
            Polynomial swap = rLast;
            rLast = r;
            r = swap;
        }
        Polynomial tLast = field.zero;
        Polynomial t = field.one;
        while (r.degree() * 2 >= checkCount) {
            if (r.isZero()) {
                throw new DecodeException(StringDecoder.decode(decodeBase64String("")));
            }
            Polynomial zero = field.zero;
            int leadingInverse = field.inverse(r.getCoefficient(r.degree()));
            Polynomial quotient = zero;
            Polynomial step;
            for (; rLast.degree() >= r.degree() && !rLast.isZero(); rLast = rLast.addOrSubtract(step)) {
                int degreeDiff = rLast.degree() - r.degree();
                int scale = field.multiply(rLast.getCoefficient(rLast.degree()), leadingInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial monomial;
                if (scale == 0) {
                    monomial = zero;
                } else {
                    int[] monomialTerms = new int[degreeDiff + 1];
                    monomialTerms[0] = scale;
                    monomial = new Polynomial(field, monomialTerms);
                }
                quotient = quotient.addOrSubtract(monomial);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    step = r.field.zero;
                } else {
                    int rLength = r.coefficients.length;
                    int[] shifted = new int[degreeDiff + rLength];
                    for (int k = 0; k < rLength; k++) {
                        shifted[k] = r.field.multiply(r.coefficients[k], scale);
                    }
                    step = new Polynomial(r.field, shifted);
                }
            }
            if (!quotient.field.equals(t.field)) {
                throw new IllegalArgumentException(StringDecoder.decode(decodeBase64String("")));
            }
            Polynomial product;
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientTerms = quotient.coefficients;
                int quotientLength = quotientTerms.length;
                int[] tTerms = t.coefficients;
                int tLength = tTerms.length;
                int[] productTerms = new int[quotientLength + tLength - 1];
                for (int a = 0; a < quotientLength; a++) {
                    int coefficient = quotientTerms[a];
                    for (int b = 0; b < tLength; b++) {
                        productTerms[a + b] ^= quotient.field.multiply(coefficient, tTerms[b]);
                    }
                }
                product = new Polynomial(quotient.field, productTerms);
            } else {
                product = quotient.field.zero;
            }
            Polynomial nextT = product.addOrSubtract(tLast);
            if (rLast.degree() < r.degree()) {
                tLast = t;
                t = nextT;
                Polynomial swap = rLast;
                rLast = r;
                r = swap;
                continue;
            }
            StringBuilder builder = new StringBuilder(StringDecoder.decode(decodeBase64String(""))).append(rLast);
            String message = builder.append(StringDecoder.decode(decodeBase64String("")))
                    .append(r).toString();
            throw new IllegalStateException(message);
        }
        int sigmaAtZero = t.getCoefficient(0);
        if (sigmaAtZero == 0) {
            throw new DecodeException(StringDecoder.decode(decodeBase64String("")));
        }
        int inverse = field.inverse(sigmaAtZero);
        Polynomial sigma = t.multiply(inverse);
        Polynomial omega = r.multiply(inverse);
        int errorCount = sigma.degree();
        int[] errorLocations;
        if (errorCount == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[errorCount];
            int found = 0;
            for (int i = 1; i < field.size && found < errorCount; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            if (found != errorCount) {
                throw new DecodeException(StringDecoder.decode(decodeBase64String("")));
            }
        }
        int locationCount = errorLocations.length;
        int[] errorMagnitudes = new int[locationCount];
        for (int i = 0; i < locationCount; i++) {
            int locationInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], locationInverse);
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(locationInverse), field.inverse(denominator));
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, locationInverse);
            }
        }
        int index = 0;
        while (index < errorLocations.length) {
            int lastIndex = received.length - 1;
            int location = errorLocations[index];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - field.logTable[location];
            if (position < 0) {
                throw new DecodeException(StringDecoder.decode(decodeBase64String("")));
            }
            received[position] ^= errorMagnitudes[index];
            index++;
        }
    }

    @Override
    public final boolean handleMenuItemSelection(PendingNavigation menuBuilder, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) target).E;
        if (listener != null) {
            Iterator it = ((CopyOnWriteArrayList) ((MenuItemClickRelay) listener).host.menuHost.providers).iterator();
            if (it.hasNext()) {
                androidx.activity.NoOp.ignore(it.next());
                throw null;
            }
        }
        return false;
    }

}
