/*
 * One class stands in for several single-method callbacks, and the int passed to the constructor
 * picks the branch apply runs. Cursor branches test for rows, advance a row, concatenate column-0
 * blobs, or read a long from column 0; other branches encode a LogRequest as UTF-8 JSON, encode a
 * ReportRecord with the proto encoder, or return a snapshot's value or a payload. The remaining
 * interface methods ignore the type.
 */
package app.storage2;

import android.database.Cursor;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import config.Constants;

import db.Mapper;

import encoders.JsonEncoders;

import handlers.Callback;
import handlers.HandlerEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import jsonencoding.JsonEncoder;

import listeners.Listener;

import messages.Message;

import payloads.Payload;

import producers.Consumer;
import producers.Producer;

import protoencoding.ProtoEncoder;

import records.ReportRecord;

import reports.EncoderHolder;

import requests.LogRequest;

import results.TaskValue;

import snapshots.Snapshot;

import transport.Provider;

import visitors.Visitor;

/**
 * Shared implementation of several single-method interfaces; the behaviour is selected by the type.
 */
public final class CursorMapper implements CursorFunction, Listener, Visitor, Mapper, Callback,
        Provider, Consumer, Producer, SuccessContinuation {
    /**
     * Any value not matched by a case falls to the default branch, which casts its input to
     * Payload.
     */
    public final int type;

    public CursorMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Returns true when the cursor has at least one row, without moving it.
                return ((Cursor) obj).getCount() > 0 ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                // Together with a query using LIMIT 1, this is true exactly when a matching row
                // exists.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 2:
                Cursor cursor = (Cursor) obj;
                // Two passes: the first collects each row's column-0 blob and sums the lengths,
                // the second copies them into one array of exactly that size. Blobs of 3 and 5
                // bytes give an 8-byte array, the second blob starting at offset 3; an empty
                // cursor gives a zero-length array.
                ArrayList arrayList = new ArrayList();
                int i = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                byte[] bArr = new byte[i];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i3);
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                    i2 += bArr2.length;
                }
                return bArr;
            case 19: {
                LogRequest logRequest = (LogRequest) obj;
                JsonEncoder jsonEncoder = JsonEncoders.ENCODER;
                StringWriter writer = new StringWriter();
                try {
                    // When encoding throws, the bytes written before the failure are still
                    // returned.
                    jsonEncoder.encode(logRequest, writer);
                } catch (IOException e) {
                    // ignored
                }
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            case 21:
                return ((Snapshot) obj).getValue();
            case 23:
                // No moveToNext here, so the caller must have positioned the cursor on a row.
                return Long.valueOf(((Cursor) obj).getLong(0));
            case 24: {
                Cursor cursor24 = (Cursor) obj;
                // Reading the field initializes the class.
                int value = Constants.VALUE;
                return Long.valueOf(cursor24.getLong(0));
            }
            case 25: {
                Cursor cursor25 = (Cursor) obj;
                // Reading the field initializes the class.
                int value = Constants.VALUE;
                return Long.valueOf(cursor25.getLong(0));
            }
            case 26:
                return Long.valueOf(((Cursor) obj).getLong(0));
            case 27: {
                ReportRecord record = (ReportRecord) obj;
                ProtoEncoder protoEncoder = EncoderHolder.ENCODER;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // As with the JSON branch, an encoding failure still returns whatever bytes
                    // reached the stream.
                    protoEncoder.encode(record, stream);
                } catch (IOException e) {
                    // ignored
                }
                return stream.toByteArray();
            }
            default:
                return ((Payload) obj).getPayload();
        }
    }

    @Override
    public final List getComponents(ComponentRegistrar componentRegistrar) {
        // Delegates directly to the registrar.
        return componentRegistrar.getComponents();
    }

    @Override
    public final void handle(HandlerEvent event) {
    }

    @Override
    public final Task then(Object obj) {
        TaskValue taskValue = (TaskValue) obj;
        // Whatever the input, the result is an already completed task holding null.
        return Tasks.forResult(null);
    }

    @Override
    public final void accept(Message message) {
        String str = (String) ((Object) message);
    }
}
