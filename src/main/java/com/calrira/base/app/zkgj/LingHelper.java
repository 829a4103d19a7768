/*
 * Keeps chat contacts (nickname, avatar, pinned flag) in a database table and mirrors them in an
 * in-memory map keyed by user id, which every read here uses. Construction loads the table into
 * the map, makes the map the source of EaseUI's user profiles, and registers a message listener
 * that sends a broadcast limited to this app's package for each batch of received messages. Each
 * write method changes the map and the table together, so the two stay in step. The single
 * instance is created on the first getInstance call, which needs MyApplication.sApp and its
 * database session to be set already.
 */
package com.calrira.base.app.zkgj;

import android.content.Intent;

import com.calrira.base.app.zkgj.bean.ContactBean;
import com.calrira.base.app.zkgj.bean.ContactBeanDao;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信联系人：聊天联系人（昵称、头像、是否置顶）存于 ContactBeanDao，内存中另存一份；
 * 同时为 EaseUI 提供联系人昵称和头像，并在收到新消息时发出广播 com.calrira.base.app.zkgj.hunxin
 * （ConversationListActivity 据此刷新）。MyApplication.onCreate 之后第一次 getInstance 时完成注册。
 */
public class LingHelper {

    private static LingHelper instance;

    private final ContactBeanDao contactDao;
    /**
     * Also read by the EaseUI profile provider below, so a change here is what the next profile
     * lookup returns.
     */
    private final Map<String, EaseUser> contactList = new HashMap<>();

    private LingHelper() {
        contactDao = MyApplication.sApp.getDaoSession().getContactBeanDao();
        for (ContactBean bean : contactDao.loadAll()) {
            contactList.put(bean.getUserId(), toEaseUser(bean));
        }
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // Returns null for a user id with no stored contact.
                return contactList.get(username);
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                Intent intent = new Intent("com.calrira.base.app.zkgj.hunxin");
                intent.setPackage(MyApplication.sApp.getPackageName());
                MyApplication.sApp.sendBroadcast(intent);
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        });
    }

    /**
     * Synchronized so that two threads cannot each build an instance and register the listeners
     * twice.
     */
    public static synchronized LingHelper getInstance() {
        if (instance == null) {
            instance = new LingHelper();
        }
        return instance;
    }

    /** 所有联系人，按 userId。 */
    public Map<String, EaseUser> getContactList() {
        // The live map, not a copy, so changing it directly bypasses the database.
        return contactList;
    }

    public boolean isContactExist(String userId) {
        return contactList.containsKey(userId);
    }

    /** 更新联系人：已有联系人的置顶保留，新值为空的昵称、头像也保留原值。 */
    public void updateContactList(List<EaseUser> users) {
        for (EaseUser user : users) {
            EaseUser old = contactList.get(user.getUsername());
            if (old != null) {
                // The pinned state always comes from the stored contact. For example, an incoming
                // user with no nickname for a pinned contact "a" keeps the old nickname and stays
                // pinned.
                user.setStick(old.isStick());
                if (user.getNickname() == null) {
                    user.setNickname(old.getNickname());
                }
                if (user.getAvatar() == null) {
                    user.setAvatar(old.getAvatar());
                }
            }
            updateContactDb(user);
        }
    }

    /** 按给出的内容保存联系人（包括置顶）。 */
    public void updateContactDb(EaseUser user) {
        contactList.put(user.getUsername(), user);
        contactDao.insertOrReplace(new ContactBean(user.getUsername(), user.getNickname(), user.getAvatar(),
                null, user.isStick()));
    }

    /** 删除会话时一并删除联系人。 */
    public void deleteConversationContact(String userId) {
        contactList.remove(userId);
        contactDao.deleteByKey(userId);
    }

    /** 置顶或取消置顶。 */
    public void setStick(String userId) {
        EaseUser user = contactList.get(userId);
        if (user == null) {
            user = new EaseUser(userId);
        }
        // A user id with no stored contact gets a new entry, flipped from the new object's
        // default, and is saved.
        user.setStick(!user.isStick());
        updateContactDb(user);
    }

    public boolean isStick(String userId) {
        EaseUser user = contactList.get(userId);
        return user != null && user.isStick();
    }

    private static EaseUser toEaseUser(ContactBean bean) {
        EaseUser user = new EaseUser(bean.getUserId());
        user.setNickname(bean.getNickname());
        user.setAvatar(bean.getAvatar());
        // A null stored flag counts as not pinned.
        user.setStick(Boolean.TRUE.equals(bean.getIsStick()));
        return user;
    }
}
