/*
 * Checks whether a virtual card with the given id can be loaded from the container held by
 * ContainerManager, and on success stores that card back into ContainerManager as a side effect,
 * replacing whatever card was set before.
 */
package com.selratro.locksdk.utils;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.locksdk.vo.ContainerManager;
import com.selratro.virtualcard.SDKUser;

public class CardUtils {

    public static boolean existCardFile(String cardId){
        Container container = ContainerManager.INSTANCE.getContainer();
        if (container == null) {
            L.i("container is null");
            return false;
        }

        VC virtualCard;
        try {
            // Only SecurityLibExecption is caught here; it yields false, as does a missing
            // container.
            virtualCard = AndroidVCFactory.loadVC(container, SDKUser.getUserSe(), cardId, null);
            ContainerManager.INSTANCE.setVirtualCard(virtualCard);
            return true;
        } catch (SecurityLibExecption securityLibExecption) {

            securityLibExecption.printStackTrace();
        }
        return false;
    }

}
