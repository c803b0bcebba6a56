/*
 * Combines three roles, each chosen by its constructor. The first sends the "_ae" event through a
 * Crashlytics logger and blocks until the listener callback arrives or a timeout passes. The
 * second builds a 32-character lowercase id from an injected UUID supplier. The third reads code
 * points from a string at a ParsePosition, reading an optional pending buffer first. The generic
 * fields hold different types in each role, and each method's casts match only the constructor
 * that stored those types.
 */
package crashlytics.analytics;

import android.os.Bundle;
import android.util.Log;

import java.text.ParsePosition;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.ibm.icu.impl.PatternProps;
import app.text2.Checks;
import text.ParseState;
import com.ibm.icu.impl.Utility;
import types.ProviderHelper;
import app.apk.verify.ApkSignatureVerifier;
import com.google.firebase.crashlytics.internal.Logger;
import app.weatherapi.TemperatureFormatter;

public final class AnalyticsBreadcrumbs implements AnalyticsEventListener, AnalyticsLogger {
    public final Object source;
    public final Object position;
    /**
     * Holds the CountDownLatch while logEvent runs in the logger role, or the buffered string read
     * before source in the reader role; it is null when neither is active.
     */
    public Object pending;
    /**
     * Timeout amount (500) in the logger role, the read position inside pending in the reader
     * role, and -1 in the id role.
     */
    public int offset;
    public final Object lock;
    /**
     * Set true when the latch is released in time, or when nextToken decodes an escape; each of
     * those calls clears it first.
     */
    public boolean awaitingAck;
    /**
     * 0 for the logger, 1 for the id generator and 2 for the string reader; only toString branches
     * on it.
     */
    public int mode;

    public AnalyticsBreadcrumbs(boolean enabled, ProviderHelper providerHelper) {
        this(enabled, providerHelper, () -> UUID.randomUUID());
    }

    public AnalyticsBreadcrumbs(boolean enabled, ProviderHelper source, Function0 uuidGenerator) {
        this.mode = 1;
        Checks.checkParameterNotNull(uuidGenerator, "uuidGenerator");
        this.awaitingAck = enabled;
        this.source = source;
        this.position = uuidGenerator;
        // Must run after position holds the supplier, because generateId invokes it.
        this.lock = generateId();
        this.offset = -1;
    }

    public AnalyticsBreadcrumbs(CrashlyticsOriginAnalyticsEventLogger source, TimeUnit unit) {
        this.mode = 0;
        this.lock = new Object();
        this.awaitingAck = false;
        this.source = source;
        this.offset = 500;
        this.position = unit;
    }

    public AnalyticsBreadcrumbs(String source, ParsePosition parsePosition) {
        this.mode = 2;
        // An index equal to the length is allowed and means the input is fully consumed.
        if (source == null || parsePosition.getIndex() > source.length()) {
            throw new IllegalArgumentException();
        }
        this.source = source;
        this.lock = null;
        this.position = parsePosition;
        this.pending = null;
    }

    @Override
    public final void onAnalyticsEvent(Bundle bundle, String s) {
        // Read without taking lock, so a callback can release the latch while logEvent waits;
        // events outside a logEvent call are ignored.
        CountDownLatch countDownLatch = (CountDownLatch) this.pending;
        if (countDownLatch == null) {
            return;
        }
        if ("_ae".equals(s)) {
            countDownLatch.countDown();
        }
    }

    @Override
    public final void logEvent(Bundle bundle) {
        synchronized (this.lock) {
            Logger weatherRepository = Logger.getLogger();
            weatherRepository.v("Logging event _ae to Firebase Analytics with params " + bundle);
            // The latch is created before the event is sent, so a callback fired synchronously
            // inside logEvent still counts down.
            this.pending = new CountDownLatch(1);
            this.awaitingAck = false;
            ((CrashlyticsOriginAnalyticsEventLogger) this.source).logEvent("_ae", bundle);
            weatherRepository.v("Awaiting app exception callback from Analytics...");
            try {
                // Waits at most offset units of the stored TimeUnit, e.g. 500 milliseconds if
                // built with MILLISECONDS; a timeout leaves awaitingAck false.
                if (((CountDownLatch) this.pending).await(this.offset, (TimeUnit) this.position)) {
                    this.awaitingAck = true;
                    weatherRepository.v("App exception callback received from Analytics listener.");
                } else {
                    weatherRepository.w("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException e6) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing it turns later callbacks into no-ops until the next logEvent.
            this.pending = null;
        }
    }

    /**
     * Returns the code point at the cursor without moving it. It reads pending at offset while a
     * buffer is active, else source at the ParsePosition index, or returns -1 at end of input.
     */
    public final int peek() {
        if (((String) this.pending) != null) {
            return ApkSignatureVerifier.codePointAtIndex(this.offset, (String) this.pending);
        }
        ParsePosition parsePosition = (ParsePosition) this.position;
        int index = parsePosition.getIndex();
        if (index < ((String) this.source).length()) {
            return ApkSignatureVerifier.codePointAtIndex(index, (String) this.source);
        }
        return -1;
    }

    /**
     * Draining pending exactly to its end drops the buffer. On the main source the index is
     * clamped to the length instead of failing.
     */
    public final void advance(int i) {
        Object obj = this.pending;
        if (((String) obj) != null) {
            int i5 = this.offset + i;
            this.offset = i5;
            if (i5 == ((String) obj).length()) {
                this.pending = null;
                return;
            }
            return;
        }
        Object obj2 = this.position;
        ((ParsePosition) obj2).setIndex(((ParsePosition) obj2).getIndex() + i);
        if (((ParsePosition) obj2).getIndex() > ((String) this.source).length()) {
            ((ParsePosition) obj2).setIndex(((String) this.source).length());
        }
    }

    public final String generateId() {
        // e.g. a supplier string 123e4567-E89B-... becomes 123e4567e89b..., with hyphens removed
        // and Locale.ROOT lowercasing whatever the device locale.
        String uuid = ((UUID) ((Function0) this.position).invoke()).toString();
        Checks.checkExpressionNotNull(uuid, "uuidGenerator().toString()");
        String f12 = StringsKt.replace(uuid, "-", "", false);
        Locale locale = Locale.ROOT;
        String lowerCase = f12.toLowerCase(locale);
        Checks.checkExpressionNotNull(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerCase;
    }

    // mask bit 1: '$' references, bit 2: backslash escapes, bit 4: skip whitespace
    public final int nextToken(int mask) {
        // Cleared so a caller can tell afterwards whether the returned code point came from an
        // escape.
        this.awaitingAck = false;
        int peek;
        // With mask bit 4, whitespace code points are consumed and skipped; the first other one is
        // also consumed, then examined below.
        do {
            peek = peek();
            advance(ApkSignatureVerifier.charCount(peek));
            if (peek == 36 && ((String) this.pending) == null && (mask & 1) != 0) {
                TemperatureFormatter.checkNotNull(this.lock);
            }
        } while ((mask & 4) != 0 && PatternProps.isWhiteSpace(peek));
        // Other characters, or a backslash while escapes are off, are returned as read.
        if (peek != 92 || (mask & 2) == 0) {
            return peek;
        }
        String str = (String) this.pending;
        if (str == null) {
            str = (String) this.source;
        }
        // The cursor already sits just past the backslash, which the loop consumed.
        int index = ((String) this.pending) != null ? this.offset : ((ParsePosition) this.position).getIndex();
        // high bits hold the code point, the low byte the consumed length
        int i = Utility.unescapeAndLengthAt(str, index);
        if (i >= 0) {
            peek = i >> 8;
            skip(i & 255);
            this.awaitingAck = true;
            return peek;
        }
        throw new IllegalArgumentException("Invalid escape");
    }

    /**
     * Captures buffer, buffer offset and main index, allocating a state if null, so restoreState
     * can rewind after lookahead.
     */
    public final ParseState saveState(ParseState state) {
        if (state == null) {
            state = new ParseState(0);
        }
        state.buffer = (String) this.pending;
        state.bufferOffset = this.offset;
        state.index = ((ParsePosition) this.position).getIndex();
        return state;
    }

    /**
     * Stricter than advance: a negative count or moving past the end throws instead of clamping.
     * The position has already moved when it throws.
     */
    public final void skip(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        Object obj = this.pending;
        if (((String) obj) != null) {
            int i5 = this.offset + i;
            this.offset = i5;
            if (i5 > ((String) obj).length()) {
                throw new IllegalArgumentException();
            }
            if (this.offset == ((String) this.pending).length()) {
                this.pending = null;
                return;
            }
            return;
        }
        Object obj2 = this.position;
        ((ParsePosition) obj2).setIndex(((ParsePosition) obj2).getIndex() + i);
        if (((ParsePosition) obj2).getIndex() > ((String) this.source).length()) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 2:
                ParsePosition parsePosition = (ParsePosition) this.position;
                int index = parsePosition.getIndex();
                // e.g. source abc at index 1 renders as a|bc.
                return ((String) this.source).substring(0, index) + "|" + ((String) this.source).substring(index);
            default:
                return super.toString();
        }
    }

    /**
     * Restores all three cursor parts together, so a buffer saved as null stays dropped and one
     * saved mid-read resumes at its offset.
     */
    public final void restoreState(ParseState state) {
        this.pending = state.buffer;
        ((ParsePosition) this.position).setIndex(state.index);
        this.offset = state.bufferOffset;
    }
}
