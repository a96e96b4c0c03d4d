/*
 * Handles a click on one attribute option in the SKU picker. It toggles that option in the clicked
 * adapter and rebuilds the shared selected list. It then looks up the result for the joined member
 * ids and posts a SkuSelectEvent on EventBus. Finally it recomputes every option's status in all
 * adapters: 1 selected, 0 selectable, 2 disabled. Selections, statuses and the selected list are
 * copied first, so any exception restores them and refreshes the adapters.
 */
package com.braberel.activity.business.product.sku.event;

import com.braberel.activity.business.product.sku.SkuUtil;
import com.braberel.activity.business.product.sku.bean.SkuAdapter;
import com.braberel.activity.business.product.sku.bean.SkuModel;
import com.braberel.activity.business.product.sku.bean.SkuProductModel;
import com.braberel.activity.business.product.sku.bean.SkuUiData;
import com.belvabex.log.LMLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkuItemClickListener implements SkuAdapter.OnItemClickListener {
    /**
     * Shared state used here: the adapters, the selected entities, the product model and the
     * result map looked up by joined member ids.
     */
    SkuUiData skuUiData;
    /**
     * Adapter whose row was clicked; the position passed to onItemClick indexes its member list.
     */
    SkuAdapter currentAdapter;

    public SkuItemClickListener(SkuUiData skuUiData, SkuAdapter currentAdapter) {

        this.skuUiData = skuUiData;
        this.currentAdapter = currentAdapter;

    }

    @Override
    public void onItemClick(int position) {
            // These copies are filled before anything changes, so the catch block can restore each
            // adapter's selection, every member's status and the selected list.
            List<SkuAdapter> savedAdapters = new ArrayList<>();
            List<SkuProductModel.AttributesEntity.AttributeMembersEntity> savedSelectedItems = new ArrayList<>();
            List<SkuProductModel.AttributesEntity.AttributeMembersEntity> savedEntities = new ArrayList<>();
            List<Integer> savedStatuses = new ArrayList<>();
            List<SkuProductModel.AttributesEntity.AttributeMembersEntity> savedSelectedEntities = null;
            try {
                List<SkuAdapter> adapters = new ArrayList<>();
                adapters.add(currentAdapter);
                // currentAdapter is recorded first, then every shared adapter; if it is also among
                // them it is recorded twice, and restoring it twice writes the same values.
                adapters.addAll(skuUiData.getAdapters());
                for (SkuAdapter adapter : adapters) {
                    SkuProductModel.AttributesEntity.AttributeMembersEntity selected = adapter.getCurrentSelectedItem();
                    savedAdapters.add(adapter);
                    savedSelectedItems.add(selected);
                    for (SkuProductModel.AttributesEntity.AttributeMembersEntity entity : adapter.getAttributeMembersEntities()) {
                        savedStatuses.add(entity.getStatus());
                        savedEntities.add(entity);
                    }
                }
                savedSelectedEntities = new ArrayList<>(skuUiData.getSelectedEntities());

                //如果该位置为灰色，则直接return
                if (currentAdapter.getAttributeMembersEntities().get(position).getStatus() == 2) {
                    // Status 2 is a disabled option, so a click on it changes nothing and posts no
                    // event.
                    return;
                }
                //判断点击是选择还是取消选择
                if (currentAdapter.getCurrentSelectedItem() == null || !currentAdapter.getCurrentSelectedItem().equals(currentAdapter.getAttributeMembersEntities().get(position))) {
                    // Selecting a different option: the clicked member gets status 1 and becomes
                    // the adapter's selection, and the other members drop to 0 unless they are
                    // disabled.
                    for (SkuProductModel.AttributesEntity.AttributeMembersEntity entity : currentAdapter.getAttributeMembersEntities()) {
                        if (entity.equals(currentAdapter.getAttributeMembersEntities().get(position))) {
                            entity.setStatus(1);
                            currentAdapter.setCurrentSelectedItem(entity);
                        } else {
                            entity.setStatus(entity.getStatus() == 2 ? 2 : 0);
                        }
                    }
                } else {
                    // Clicking the option that is already selected deselects it.
                    currentAdapter.getAttributeMembersEntities().get(position).setStatus(0);
                    currentAdapter.setCurrentSelectedItem(null);
                }
                //更新adapter外层已选属性的集合
                boolean hasFirstNullAttr = false;
                String nullAttrName = "";
                // Rebuilt in adapter order from each adapter's selection. nullAttrName takes the
                // group name of the first adapter with nothing selected, read from its first
                // member. It stays empty if every row is selected or if that row has no members.
                skuUiData.getSelectedEntities().clear();
                for (int i = 0; i < skuUiData.getAdapters().size(); i++) {
                    if (skuUiData.getAdapters().get(i).getCurrentSelectedItem() != null) {
                        skuUiData.getSelectedEntities().add(skuUiData.getAdapters().get(i).getCurrentSelectedItem());
                    } else {
                        if (!hasFirstNullAttr) {
                            hasFirstNullAttr = true;
                            if (skuUiData.getAdapters().get(i).getAttributeMembersEntities() != null && skuUiData.getAdapters().get(i).getAttributeMembersEntities().size() > 0)
                                nullAttrName = skuUiData.getAdapters().get(i).getAttributeMembersEntities().get(0).getAttributeGroupName();
                        }
                    }
                }
                // Lookup key: the selected member ids joined by ';' with no trailing separator,
                // e.g. ids 12 and 30 give "12;30".
                StringBuffer stringBuffer = new StringBuffer();
                List<SkuProductModel.AttributesEntity.AttributeMembersEntity> selects = skuUiData.getSelectedEntities();
                for (int i = 0; i < selects.size(); i++) {
                    SkuProductModel.AttributesEntity.AttributeMembersEntity entity = selects.get(i);
                    stringBuffer.append(entity.getAttributeMemberId());
                    if (i < selects.size() - 1) {
                        stringBuffer.append(";");
                    }
                }
                String key = stringBuffer.toString();
                boolean hasAllAttr ;
                // hasAllAttr is true only when the number of selections equals the number of
                // attribute groups.
                if (skuUiData.getSkuProductModel().getAttributes().size() == selects.size()) {
                   hasAllAttr = true ;
                } else {
                    hasAllAttr = false ;
                }
                // A key missing from the result map posts a null result with hasAllAttr false, but
                // nullAttrName is still passed.
                if (skuUiData.getResult().get(key) != null) {
                    EventBus.getDefault().post(new SkuSelectEvent(skuUiData.getResult().get(key), hasAllAttr, nullAttrName));
                } else {
                    EventBus.getDefault().post(new SkuSelectEvent(null, false, nullAttrName));
                }
                //修改每个adapter内部的各item状态（选择状态或可选状态或不可选状态）
                for (int i = 0; i < skuUiData.getAdapters().size(); i++) {
                    for (SkuProductModel.AttributesEntity.AttributeMembersEntity entity : skuUiData.getAdapters().get(i).getAttributeMembersEntities()) {
                        // Base status comes from the single-id entry: in stock gives 1 for the
                        // row's selection and 0 for others, otherwise 2. The combination check
                        // below then overrides it.
                        if (skuUiData.getResult().get("" + entity.getAttributeMemberId()) != null && skuUiData.getResult().get("" + entity.getAttributeMemberId()).hasStock()) {
                            if (entity.equals(skuUiData.getAdapters().get(i).getCurrentSelectedItem())) {
                                entity.setStatus(1);
                            } else {
                                entity.setStatus(0);
                            }
                        } else {
                            entity.setStatus(2);
                        }
                        //通过该entity与已选集合构造key
                        List<SkuProductModel.AttributesEntity.AttributeMembersEntity> cacheSelected = new ArrayList<>();
                        // Candidate combination: this member placed ahead of all current
                        // selections.
                        cacheSelected.add(entity);
                        cacheSelected.addAll(skuUiData.getSelectedEntities());
                        //先进行排序
                        for (int j = 0; j < cacheSelected.size() - 1; j++) {
                            // Bubble sort by group id; it swaps only on strictly greater ids, so
                            // this member stays ahead of a selection from its own group.
                            for (int k = 0; k < cacheSelected.size() - 1 - j; k++) {
                                if (cacheSelected.get(k).getAttributeGroupId() > cacheSelected.get(k + 1).getAttributeGroupId()) {
                                    SkuProductModel.AttributesEntity.AttributeMembersEntity cacheEntity = cacheSelected.get(k);
                                    cacheSelected.set(k, cacheSelected.get(k + 1));
                                    cacheSelected.set(k + 1, cacheEntity);
                                }
                            }
                        }
                        //去重
                        for (int j = 0; j < cacheSelected.size() - 1; j++) {
                            // Drops later members of a repeated group, so the candidate replaces
                            // that group's current pick. Example: candidate 31 (group 2) with
                            // selections 12 (group 1) and 30 (group 2) sorts to 12, 31, 30 and
                            // then dedupes to 12, 31, giving key "12;31;".
                            for (int k = 0; k < cacheSelected.size() - 1 - j; k++) {
                                if (cacheSelected.get(k).getAttributeGroupId() == cacheSelected.get(k + 1).getAttributeGroupId()) {
                                    cacheSelected.remove(k + 1);
                                }
                            }
                        }
                        StringBuffer buffer = new StringBuffer();
                        for (SkuProductModel.AttributesEntity.AttributeMembersEntity selectedEntity : cacheSelected) {
                            // Unlike the lookup key above, this key ends with ';', and it is
                            // passed to SkuUtil.checkSkuResultContainKey as is.
                            buffer.append(selectedEntity.getAttributeMemberId() + ";");
                        }
                        if (SkuUtil.checkSkuResultContainKey(skuUiData.getResult(), buffer.toString())) {
                            // A combination found in the result makes the member selectable,
                            // keeping 1 if it is selected, even when the single-id check set 2;
                            // otherwise the member is disabled.
                            entity.setStatus(entity.getStatus() == 1 ? 1 : 0);
                        } else {
                            entity.setStatus(2);
                        }
                    }
                    // Each row is refreshed once all of its members are updated.
                    skuUiData.getAdapters().get(i).notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Rollback order: selections first, then member statuses in snapshot order, then
                // the selected list if it was copied, then a refresh of every saved adapter.
                LMLog.e("throw exception");
                for (int i = 0; i < savedAdapters.size(); i++) {
                    savedAdapters.get(i).setCurrentSelectedItem(savedSelectedItems.get(i));
                }
                for (int i = 0; i < savedEntities.size(); i++) {
                    savedEntities.get(i).setStatus(savedStatuses.get(i));
                }
                if (savedSelectedEntities != null) {
                    skuUiData.getSelectedEntities().clear();
                    skuUiData.getSelectedEntities().addAll(savedSelectedEntities);
                }
                for (SkuAdapter adapter : savedAdapters) {
                    adapter.notifyDataSetChanged();
                }
            }
    }
}
