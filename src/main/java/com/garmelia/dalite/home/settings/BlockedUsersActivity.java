/*
 * Lists the users the signed-in user has blocked. It collects the object ids from the user's block
 * list, queries those users in the background and hands the results to BlockedUsersFindCallback. A
 * tap on a row goes to UnblockItemClickListener.
 */
package com.garmelia.dalite.home.settings;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.parse.models.AppUser;
import app.settings.listeners.BlockedUsersFindCallback;
import app.settings.listeners.UnblockItemClickListener;

import com.garmelia.dalite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the current user blocked; tapping one unblocks them.
 */
public class BlockedUsersActivity extends AppCompatActivity {

    public AppUser user;
    public final List<AppUser> blockedUsers = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        user = AppUser.getCurrentUser();

        // No items are added here; until some are, the list shows emptyText through setEmptyView.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView blockedList = findViewById(R.id.blockedList);
        blockedList.setAdapter(adapter);
        blockedList.setEmptyView(findViewById(R.id.emptyText));
        blockedList.setOnItemClickListener(new UnblockItemClickListener(this));

        List<String> ids = new ArrayList<>();
        // A null block list is treated as empty, which gives the query an empty id list.
        if (user.getBlockedUsers() != null) for (AppUser u : user.getBlockedUsers()) ids.add(u.getObjectId());
        AppUser.getUserQuery().whereContainedIn("objectId", ids).findInBackground(new BlockedUsersFindCallback(this));
    }
}
