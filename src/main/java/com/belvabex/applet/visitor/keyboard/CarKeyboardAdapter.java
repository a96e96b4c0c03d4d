/*
 * Grid adapter that writes each keyboard string into the province text view of its cell.
 */
package com.belvabex.applet.visitor.keyboard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.applet.R;

import java.util.List;

public class CarKeyboardAdapter extends BaseQuickAdapter<String> {
    private List<String> list;
    public CarKeyboardAdapter(List<String> data) {
        super(R.layout.car_keyboard_item_view, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        // Only the text is bound here; tap handling comes from the click listener its owners
        // attach to the adapter.
        baseViewHolder.setText(R.id.province,item);
    }
}
