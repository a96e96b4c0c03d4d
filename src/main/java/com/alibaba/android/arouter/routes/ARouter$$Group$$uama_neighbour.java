/*
 * Registers twenty-one activity screens under the route group "uama_neighbour" by filling the map
 * passed to loadInto with path-to-RouteMeta entries. The single method keeps no state of its own,
 * and everything it writes goes into the caller's atlas. Calling it twice therefore rewrites the
 * same keys with the same values. Each entry is keyed by the path a caller navigates to. Its
 * RouteMeta records the destination class, a lower-case copy of that path and the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvabex.neighbours.main.NeighboursActivity;
import com.belvabex.neighbours.main.active.ActivityApplyDetailActivity;
import com.belvabex.neighbours.main.active.ActivityDetailActivity;
import com.belvabex.neighbours.main.active.ActivityJoinedActivity;
import com.belvabex.neighbours.main.active.ActivitySelectApplyMemberActivity;
import com.belvabex.neighbours.main.active.AddOrEditActivityJoinMemberActivity;
import com.belvabex.neighbours.main.active.NeighbourActivityActivity;
import com.belvabex.neighbours.main.active.SelectSimpleStringListActivity;
import com.belvabex.neighbours.main.active_h5.H5ActiveListActivity;
import com.belvabex.neighbours.main.active_h5.H5ActivityPublishActivity;
import com.belvabex.neighbours.main.detail.NeighbourCommentActivity;
import com.belvabex.neighbours.main.detail.NeighbourDetailActivity;
import com.belvabex.neighbours.main.detail.NeighbourJoinActivity;
import com.belvabex.neighbours.main.detail.NeighbourReportActivity;
import com.belvabex.neighbours.main.detail.NeighbourVoteActivity;
import com.belvabex.neighbours.main.group.NeighboursGroupActivity;
import com.belvabex.neighbours.main.interaction.MineInteractionActivity;
import com.belvabex.neighbours.main.party.PartyActivity;
import com.belvabex.neighbours.main.publish.NeighboursPublishActivity;
import com.belvabex.neighbours.main.publish.SelectPublishLabelActivity;
import com.belvabex.neighbours.main.topic.activity.TopicListActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can load this group's routes through loadInto. The group
 * string used in every entry, "uama_neighbour", has no trailing s and is separate from the
 * "uama_neighbours" group, so a path in one group is never found through the other.
 */
public class ARouter$$Group$$uama_neighbour implements IRouteGroup {
  /**
   * Writes straight into the caller's map with put, so an entry already stored under the same key
   * is replaced rather than merged, whether it came from an earlier call or from another group.
   * The method only adds entries and never reads or removes any.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the type, destination class, path, group, parameter-type
    // map, priority and extras. Here null attaches no parameter-type map, -1 is the priority, and
    // -2147483648 is Integer.MIN_VALUE, matching the defaults of ARouter's @Route annotation.
    // Every entry in this method passes the same three values.
    atlas.put("/uama_neighbour/ActivityApplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityApplyDetailActivity.class, "/uama_neighbour/activityapplydetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/uama_neighbour/activitydetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivityJoinedActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityJoinedActivity.class, "/uama_neighbour/activityjoinedactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/ActivitySelectApplyMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ActivitySelectApplyMemberActivity.class, "/uama_neighbour/activityselectapplymemberactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/AddOrEditActivityJoinMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AddOrEditActivityJoinMemberActivity.class, "/uama_neighbour/addoreditactivityjoinmemberactivity", "uama_neighbour", null, -1, -2147483648));
    // The H5 screens are registered exactly like the native ones, as RouteType.ACTIVITY with a
    // destination class, so the router opens them as activities too.
    atlas.put("/uama_neighbour/H5ActiveListActivity", RouteMeta.build(RouteType.ACTIVITY, H5ActiveListActivity.class, "/uama_neighbour/h5activelistactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/H5ActivityPublishActivity", RouteMeta.build(RouteType.ACTIVITY, H5ActivityPublishActivity.class, "/uama_neighbour/h5activitypublishactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/MineInteractionActivity", RouteMeta.build(RouteType.ACTIVITY, MineInteractionActivity.class, "/uama_neighbour/mineinteractionactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourActivityActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourActivityActivity.class, "/uama_neighbour/neighbouractivityactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourCommentActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourCommentActivity.class, "/uama_neighbour/neighbourcommentactivity", "uama_neighbour", null, -1, -2147483648));
    // Navigating to the key "/uama_neighbour/NeighbourDetailActivity" finds this entry. Its stored
    // path is "/uama_neighbour/neighbourdetailactivity", and its group "uama_neighbour" equals the
    // path's first segment. Each entry here keeps that match, and a new entry has to keep it as
    // well.
    atlas.put("/uama_neighbour/NeighbourDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourDetailActivity.class, "/uama_neighbour/neighbourdetailactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourJoinActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourJoinActivity.class, "/uama_neighbour/neighbourjoinactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourReportActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourReportActivity.class, "/uama_neighbour/neighbourreportactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighbourVoteActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourVoteActivity.class, "/uama_neighbour/neighbourvoteactivity", "uama_neighbour", null, -1, -2147483648));
    // NeighboursActivity lives in the main package while most destinations live in subpackages.
    // The key uses only the simple class name, so moving a class to another package leaves its
    // route unchanged as long as the import follows it.
    atlas.put("/uama_neighbour/NeighboursActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursActivity.class, "/uama_neighbour/neighboursactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighboursGroupActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursGroupActivity.class, "/uama_neighbour/neighboursgroupactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/NeighboursPublishActivity", RouteMeta.build(RouteType.ACTIVITY, NeighboursPublishActivity.class, "/uama_neighbour/neighbourspublishactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/PartyActivity", RouteMeta.build(RouteType.ACTIVITY, PartyActivity.class, "/uama_neighbour/partyactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SelectPublishLabelActivity", RouteMeta.build(RouteType.ACTIVITY, SelectPublishLabelActivity.class, "/uama_neighbour/selectpublishlabelactivity", "uama_neighbour", null, -1, -2147483648));
    atlas.put("/uama_neighbour/SelectSimpleStringListActivity", RouteMeta.build(RouteType.ACTIVITY, SelectSimpleStringListActivity.class, "/uama_neighbour/selectsimplestringlistactivity", "uama_neighbour", null, -1, -2147483648));
    // Keys are distinct and sorted alphabetically. Put order has no effect on the resulting map,
    // but a repeated key would silently keep only the later put.
    atlas.put("/uama_neighbour/TopicListActivity", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/uama_neighbour/topiclistactivity", "uama_neighbour", null, -1, -2147483648));
  }
}
