package com.ixtanex.openfire.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixtanex.openfire.constant.Interface;

/**
 * Doctors of the same hospital. A colleague already in the roster opens
 * {@link ActivityFriendDetail} (details, talk); any other opens {@link ActivityFindFriendDetail}
 * (add as colleague).
 */
public class ActivityListHospitalRoster extends ActivityListFriends {

    @Override
    protected String listTitle() {
        return "同院医生";
    }

    @Override
    protected String listUrl() {
        return Interface.HOSPITAL_ROSTER;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Colleague c = colleagues.get(position);
        Intent intent = new Intent(this, c.inRoster ? ActivityFriendDetail.class : ActivityFindFriendDetail.class);
        intent.putExtra("account", c.account);
        intent.putExtra("title", c.name);
        startActivity(intent);
    }
}
