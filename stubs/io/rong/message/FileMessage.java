// Small working replacement for the chat kit's file message (not served): a file's address, name and size, encoded as JSON.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private Uri fileUrl;
    private String name;
    private long size;
    private String extra;

    /** The name is the address's last path segment; a local file also gives its size. */
    public static FileMessage obtain(Uri uri) {
        FileMessage m = new FileMessage();
        m.fileUrl = uri;
        m.name = uri == null ? null : uri.getLastPathSegment();
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            m.size = new File(uri.getPath()).length();
        }
        return m;
    }

    private FileMessage() {
    }

    public FileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String url = json.optString("fileUrl", null);
            fileUrl = url == null ? null : Uri.parse(url);
            name = json.optString("name", null);
            size = json.optLong("size");
            extra = json.optString("extra", null);
            readUserAndMention(json);
        } catch (JSONException e) {
            fileUrl = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("fileUrl", fileUrl == null ? null : fileUrl.toString());
            json.putOpt("name", name);
            json.put("size", size);
            json.putOpt("extra", extra);
            putUserAndMention(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Parcelable.Creator<FileMessage> CREATOR = new Parcelable.Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            return new FileMessage(in.createByteArray());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
