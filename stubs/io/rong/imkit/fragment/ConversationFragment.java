// Small working replacement for the chat kit's conversation screen (not served): a plain fragment listing the stored messages of the conversation its rong:// address names.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/**
 * The address is rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=.. . A chat room is
 * joined when the fragment is made. Each message shows through the provider registered for its
 * kind (RongIM.registerMessageTemplate), else as a line "sender: text". Shown messages count as
 * read; the list follows the store.
 */
public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider> kinds = new ArrayList<>();
    private Adapter adapter;
    private final Runnable watcher = new Runnable() {
        @Override
        public void run() {
            View view = getView();
            if (view != null) view.post(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        type = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chat kit's conversation screen also carries an input bar for composing and sending;
        // this stub only lists stored messages.
        if (type == Conversation.ConversationType.CHATROOM) {
            RongIMClient.getInstance().joinChatRoom(targetId, 0, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new Adapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message m = messages.get(position);
                IContainerItemProvider.MessageProvider p = provider(m);
                if (p != null) p.onItemClick(view, position, m.getContent(), UIMessage.obtain(m));
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addStoreWatcher(watcher);
        reload();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeStoreWatcher(watcher);
        super.onStop();
    }

    /** The messages shown, oldest first. */
    public List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    private void reload() {
        if (type == null || adapter == null) return;
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getMessages(type, targetId));
        adapter.notifyDataSetChanged();
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
    }

    private static IContainerItemProvider.MessageProvider provider(Message m) {
        return RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
    }

    /** "sender: text" for a message no provider renders. */
    private static String line(Message m) {
        UserInfo sender = m.getSenderUserId() == null ? null : RongIM.getInstance().getUserInfo(m.getSenderUserId());
        String name = sender != null && sender.getName() != null ? sender.getName() : m.getSenderUserId();
        MessageContent c = m.getContent();
        String text;
        if (c instanceof TextMessage) text = ((TextMessage) c).getContent();
        else if (c instanceof RichContentMessage) text = ((RichContentMessage) c).getTitle() + " " + ((RichContentMessage) c).getContent();
        else if (c instanceof ImageMessage) text = String.valueOf(((ImageMessage) c).getThumUri());
        else if (c instanceof FileMessage) text = ((FileMessage) c).getName();
        else text = m.getObjectName();
        return name + ": " + text;
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public int getViewTypeCount() {
            // A fixed count of 64 view types, so more than 63 distinct providers would give
            // getItemViewType a value outside the range ListView accepts.
            return 64;
        }

        /** 0 for a plain line, else 1 + the provider's place in kinds. */
        @Override
        public int getItemViewType(int position) {
            IContainerItemProvider.MessageProvider p = provider(messages.get(position));
            if (p == null) return 0;
            if (!kinds.contains(p)) kinds.add(p);
            return kinds.indexOf(p) + 1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message m = messages.get(position);
            IContainerItemProvider.MessageProvider p = provider(m);
            if (p == null) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setText(line(m));
                return tv;
            }
            View v = convertView != null ? convertView : p.newView(parent.getContext(), parent);
            p.bindView(v, position, m.getContent(), UIMessage.obtain(m));
            return v;
        }
    }
}
