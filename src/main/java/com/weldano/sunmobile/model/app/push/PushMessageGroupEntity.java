package com.weldano.sunmobile.model.app.push;

import java.io.Serializable;
import java.util.List;

/**
 * 同一天的一组消息
 */
public class PushMessageGroupEntity implements Serializable {

    private String groupDate; // 日期
    private List<MessageGroupEntity> messageList; // 这一天的消息

    /**
     * The messages plus one row for the date.
     */
    public int getItemCount() {
        return (messageList == null ? 0 : messageList.size()) + 1;
    }

    /**
     * Positions before the last are the messages in order; the last position is the date, which
     * is where the list adapter draws the date row.
     */
    public Object getItem(int position) {
        if (position == getItemCount() - 1) {
            return groupDate;
        }
        return messageList.get(position);
    }
}
