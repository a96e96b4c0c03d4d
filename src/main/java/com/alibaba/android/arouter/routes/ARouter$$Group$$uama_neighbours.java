/*
 * Registers twenty-six activity screens under the route group "uama_neighbours", one map entry per
 * screen, keyed by the navigation path. The only method, loadInto, keeps no state: each call
 * writes into the map the caller passes in and replaces any entry already stored under the same
 * key. Every entry uses RouteType.ACTIVITY, a null parameter-type map, priority -1 and extras
 * Integer.MIN_VALUE. The entries therefore differ only in key, destination class and stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.activity.autonomy.OwnersCommitteeListAcivity;
import com.braberel.activity.autonomy.SelfRuleVoteListActivity;
import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.braberel.activity.autonomy.VolunteerApplyListActivity;
import com.braberel.activity.autonomy.VolunteerApplyUpload;
import com.braberel.activity.autonomy.VolunteerListActivity;
import com.braberel.activity.autonomy.host_union.ApplyUnionActivity;
import com.braberel.activity.autonomy.host_union.HostUnionActivity;
import com.braberel.activity.autonomy.host_union.UnionPartInActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeActivity;
import com.braberel.activity.autonomy.host_union.UnionSummarizeDetailsActivity;
import com.braberel.activity.neighbour.ApplyJoinActivity;
import com.braberel.activity.neighbour.CmtDetailActivity;
import com.braberel.activity.neighbour.EditMuNeighActivity;
import com.braberel.activity.neighbour.MuNeighInfoActivity;
import com.braberel.activity.neighbour.MuNeighMemberActivity;
import com.braberel.activity.neighbour.MyWorkRoomActivity;
import com.braberel.activity.neighbour.NeighbourUploadActivity;
import com.braberel.activity.neighbour.WorkRoomActivity;
import com.braberel.activity.neighbour.WorkRoomFansActivity;
import com.braberel.activity.neighbour.WriteRoomActivity1;
import com.braberel.activity.neighbour.WriteRoomActivity2;
import com.braberel.activity.neighbour.WriteRoomActivity3;
import com.braberel.activity.neighbour.activities.ActivityUserQRCodeActivity;
import com.braberel.activity.neighbour.activities.MyActiveDetailActivity;

import java.util.Map;

/**
 * The group "uama_neighbours" differs from "uama_neighbour" only by its trailing s, and the two
 * sets of keys never overlap. A screen registered here can be reached only through a path that
 * starts with "/uama_neighbours/".
 */
public class ARouter$$Group$$uama_neighbours implements IRouteGroup {
  /**
   * Adds entries with put and never removes any, so whatever else the atlas already holds stays in
   * place, except that an entry with a matching key is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The destination classes come from com.braberel packages, while their paths use the
    // uama_neighbours prefix. The route depends only on the key and group, not on where the class
    // lives. Each stored path is the key lower-cased, e.g.
    // "/uama_neighbours/activityuserqrcodeactivity".
    atlas.put("/uama_neighbours/ActivityUserQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ActivityUserQRCodeActivity.class, "/uama_neighbours/activityuserqrcodeactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/ApplyJoinActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyJoinActivity.class, "/uama_neighbours/applyjoinactivity", "uama_neighbours", null, -1, -2147483648));
    // The host_union subpackage supplies five screens: ApplyUnion, HostUnion, UnionPartIn,
    // UnionSummarize and UnionSummarizeDetails. They are interleaved with the others because the
    // entries are sorted by class name, not grouped by package.
    atlas.put("/uama_neighbours/ApplyUnionActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyUnionActivity.class, "/uama_neighbours/applyunionactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/CmtDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CmtDetailActivity.class, "/uama_neighbours/cmtdetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/EditMuNeighActivity", RouteMeta.build(RouteType.ACTIVITY, EditMuNeighActivity.class, "/uama_neighbours/editmuneighactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/HostUnionActivity", RouteMeta.build(RouteType.ACTIVITY, HostUnionActivity.class, "/uama_neighbours/hostunionactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MuNeighInfoActivity", RouteMeta.build(RouteType.ACTIVITY, MuNeighInfoActivity.class, "/uama_neighbours/muneighinfoactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MuNeighMemberActivity", RouteMeta.build(RouteType.ACTIVITY, MuNeighMemberActivity.class, "/uama_neighbours/muneighmemberactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MyActiveDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyActiveDetailActivity.class, "/uama_neighbours/myactivedetailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/MyWorkRoomActivity", RouteMeta.build(RouteType.ACTIVITY, MyWorkRoomActivity.class, "/uama_neighbours/myworkroomactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/NeighbourUploadActivity", RouteMeta.build(RouteType.ACTIVITY, NeighbourUploadActivity.class, "/uama_neighbours/neighbouruploadactivity", "uama_neighbours", null, -1, -2147483648));
    // Keys copy the class names letter for letter, including OwenerCommEmailActivity and
    // OwnersCommitteeListAcivity. A map lookup matches keys exactly, so a caller must use these
    // spellings and this casing to reach the screens.
    atlas.put("/uama_neighbours/OwenerCommEmailActivity", RouteMeta.build(RouteType.ACTIVITY, OwenerCommEmailActivity.class, "/uama_neighbours/owenercommemailactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/OwnersCommitteeListAcivity", RouteMeta.build(RouteType.ACTIVITY, OwnersCommitteeListAcivity.class, "/uama_neighbours/ownerscommitteelistacivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/SelfRuleVoteListActivity", RouteMeta.build(RouteType.ACTIVITY, SelfRuleVoteListActivity.class, "/uama_neighbours/selfrulevotelistactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/StatuteWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, StatuteWebViewActivity.class, "/uama_neighbours/statutewebviewactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionPartInActivity", RouteMeta.build(RouteType.ACTIVITY, UnionPartInActivity.class, "/uama_neighbours/unionpartinactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionSummarizeActivity", RouteMeta.build(RouteType.ACTIVITY, UnionSummarizeActivity.class, "/uama_neighbours/unionsummarizeactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/UnionSummarizeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, UnionSummarizeDetailsActivity.class, "/uama_neighbours/unionsummarizedetailsactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/VolunteerApplyListActivity", RouteMeta.build(RouteType.ACTIVITY, VolunteerApplyListActivity.class, "/uama_neighbours/volunteerapplylistactivity", "uama_neighbours", null, -1, -2147483648));
    // VolunteerApplyUpload has no Activity suffix yet is still registered as RouteType.ACTIVITY.
    // The route type comes from this first argument, not from the class name.
    atlas.put("/uama_neighbours/VolunteerApplyUpload", RouteMeta.build(RouteType.ACTIVITY, VolunteerApplyUpload.class, "/uama_neighbours/volunteerapplyupload", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/VolunteerListActivity", RouteMeta.build(RouteType.ACTIVITY, VolunteerListActivity.class, "/uama_neighbours/volunteerlistactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WorkRoomActivity", RouteMeta.build(RouteType.ACTIVITY, WorkRoomActivity.class, "/uama_neighbours/workroomactivity", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WorkRoomFansActivity", RouteMeta.build(RouteType.ACTIVITY, WorkRoomFansActivity.class, "/uama_neighbours/workroomfansactivity", "uama_neighbours", null, -1, -2147483648));
    // WriteRoomActivity1, 2 and 3 are three separate routes pointing at three separate classes.
    // The trailing digit is part of both the key and the stored path, so each stays distinct.
    atlas.put("/uama_neighbours/WriteRoomActivity1", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity1.class, "/uama_neighbours/writeroomactivity1", "uama_neighbours", null, -1, -2147483648));
    atlas.put("/uama_neighbours/WriteRoomActivity2", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity2.class, "/uama_neighbours/writeroomactivity2", "uama_neighbours", null, -1, -2147483648));
    // This is the last of the twenty-six entries. Adding a screen means adding its import and one
    // more put with the same group string; otherwise the group argument and the key's first
    // segment would disagree.
    atlas.put("/uama_neighbours/WriteRoomActivity3", RouteMeta.build(RouteType.ACTIVITY, WriteRoomActivity3.class, "/uama_neighbours/writeroomactivity3", "uama_neighbours", null, -1, -2147483648));
  }
}
