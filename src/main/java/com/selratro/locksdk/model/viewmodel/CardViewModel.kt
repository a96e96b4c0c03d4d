/*
 * View model declaring openCard and getBackCard, both with empty bodies.
 */
package com.selratro.locksdk.model.viewmodel

import com.selratro.locksdk.base.BaseViewModel

class CardViewModel : BaseViewModel(){
   public fun openCard(){

   }
    public fun getBackCard(){

    }
}
