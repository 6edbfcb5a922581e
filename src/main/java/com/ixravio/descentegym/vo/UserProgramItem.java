/*
 * Carries one user's assignment of a program within a plan, with its order, weeks, state and two
 * date strings. It implements Parcelable so it can be passed between Android components in an
 * Intent or Bundle. The parcel constructor and writeToParcel must handle the eight strings in the
 * same order, and CREATOR is the factory Android uses to rebuild instances.
 */
package com.ixravio.descentegym.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProgramItem implements Parcelable {
    String member_id;
    String plan_id; // 소속된 플렌아이디
    String program_id;
    String order;
    String weeks;
    String state; // assigned	(생성시), to_do(완료시), completed(결과생성후)
    String complete_dt;
    String create_dt;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place but not the other shifts each later value into the wrong field.
     */
    protected UserProgramItem(Parcel in) {
        member_id = in.readString();
        plan_id = in.readString();
        program_id = in.readString();
        order = in.readString();
        weeks = in.readString();
        state = in.readString();
        complete_dt = in.readString();
        create_dt = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
     * or making it non-static breaks that.
     */
    public static final Creator<UserProgramItem> CREATOR = new Creator<UserProgramItem>() {
        @Override
        public UserProgramItem createFromParcel(Parcel in) {
            return new UserProgramItem(in);
        }

        @Override
        public UserProgramItem[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when a whole array of
            // items is unparcelled.
            return new UserProgramItem[size];
        }
    };

    /**
     * Leaves every field null so an item can be built by hand and filled through the setters.
     */
    public UserProgramItem() {

    }

    public String getComplete_dt() {
        return complete_dt;
    }

    public String getCreate_dt() {
        return create_dt;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getOrder() {
        return order;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getState() {
        return state;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setComplete_dt(String complete_dt) {
        this.complete_dt = complete_dt;
    }

    public void setCreate_dt(String create_dt) {
        this.create_dt = create_dt;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(member_id);
        dest.writeString(plan_id);
        dest.writeString(program_id);
        dest.writeString(order);
        dest.writeString(weeks);
        dest.writeString(state);
        dest.writeString(complete_dt);
        dest.writeString(create_dt);
    }
}
