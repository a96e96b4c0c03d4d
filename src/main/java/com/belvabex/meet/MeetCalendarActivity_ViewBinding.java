/*
 * Wires MeetCalendarActivity's meetCalender field to the view with id meet_calender, cast to
 * MeetCalendar, and throws if that view is missing. unbind clears the field, and a second unbind
 * throws IllegalStateException.
 */
package com.belvabex.meet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetCalendarActivity_ViewBinding implements Unbinder {
  private MeetCalendarActivity target;

  public MeetCalendarActivity_ViewBinding(MeetCalendarActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MeetCalendarActivity_ViewBinding(MeetCalendarActivity target, View source) {
    this.target = target;

    target.meetCalender = Utils.findRequiredViewAsType(source, R.id.meet_calender, "field 'meetCalender'", MeetCalendar.class);
  }

  @Override
  public void unbind() {
    MeetCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetCalender = null;
  }
}
