package com.brasavia.pptAssistant.homework.create.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R

class HomeWorkCreateMainAdapter(list: List<HomeWorkCreateMainBean?>?) :BaseQuickAdapter<HomeWorkCreateMainBean,BaseViewHolder>(R.layout.item_home_work_create_main,list) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkCreateMainBean) {
        // Exact string match on three item names; any other or renamed label gives false.
        val isNet = item.itemName.equals("优选题库") || item.itemName.equals("同步练习") || item.itemName.equals("专项复习")
        helper.apply {
            // The flag above is passed with img_17_logo for each row.
            setText(R.id.tv_item,item.itemName).setImageResource(R.id.iv_icon,item.icon).setText(R.id.tv_description,item.description).setGone(R.id.img_17_logo,isNet)
        }
    }

    class HomeWorkCreateMainBean constructor(var itemName:String,var icon:Int,var description:String)
}
