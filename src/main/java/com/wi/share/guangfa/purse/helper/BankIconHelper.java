/*
 * Maps a bank code string to the icon drawable id stored on the matching Bank constant. The code
 * is compared by exact String equality against each constant in a fixed chain, and the first match
 * wins. The order of the branches would therefore decide the result if two constants ever shared a
 * code.
 */
package com.wi.share.guangfa.purse.helper;

import com.wi.share.guangfa.purse.entity.Bank;

public class BankIconHelper {
    /**
     * The argument must not be null, since equals is called on it. Codes with extra spaces or
     * leading zeros, such as " 104", do not match.
     */
    public static int getIcon(String bindingCardBankCode) {
        if(bindingCardBankCode.equals(Bank.BANK_CHINA.getBankCode())){
            return Bank.BANK_CHINA.getImag();

        }else  if(bindingCardBankCode.equals(Bank.BANK_JIANSHE.getBankCode())){
            return Bank.BANK_JIANSHE.getImag();

        }else if(bindingCardBankCode.equals(Bank.BANK_GUANGDA.getBankCode())){
            return Bank.BANK_GUANGDA.getImag();

        }else if(bindingCardBankCode.equals(Bank.BANK_XINGYE.getBankCode())){
            return Bank.BANK_XINGYE.getImag();

        }else if(bindingCardBankCode.equals(Bank.BANK_PUFA.getBankCode())){
            return Bank.BANK_PUFA.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_PINGAN.getBankCode())||bindingCardBankCode.equals(Bank.BANK_PINGAN2.getBankCode())){
            return Bank.BANK_PINGAN.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_NONGYE.getBankCode())){
            return Bank.BANK_NONGYE.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_ZHONGXIN.getBankCode())){
            return Bank.BANK_ZHONGXIN.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_GONGSHANG.getBankCode())){
            return Bank.BANK_GONGSHANG.getImag();

        }else if(bindingCardBankCode.equals(Bank.BANK_JIAOTONG.getBankCode())){
            return Bank.BANK_JIAOTONG.getImag();

        }  else if(bindingCardBankCode.equals(Bank.BANK_MINSHENG.getBankCode())){
            return Bank.BANK_MINSHENG.getImag();

        }else if(bindingCardBankCode.equals(Bank.BANK_HUAXIA.getBankCode())){
            return Bank.BANK_HUAXIA.getImag();

        }else if(bindingCardBankCode.equals(Bank.BANK_YOUZHENG.getBankCode())){
            return Bank.BANK_YOUZHENG.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_ZHAOSHANG.getBankCode())){
            return Bank.BANK_ZHAOSHANG.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_GGUANGFA.getBankCode())){
            return Bank.BANK_GGUANGFA.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_HENGFENG.getBankCode())){
            return Bank.BANK_HENGFENG.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_BOHAI.getBankCode())){
            return Bank.BANK_BOHAI.getImag();
        }else if(bindingCardBankCode.equals(Bank.BANK_ZHESHANG.getBankCode())){
            return Bank.BANK_ZHESHANG.getImag();
        }
        // Any code not in the chain, for example "999", gets the same icon as "31633100".
        return Bank.BANK_ZHESHANG.getImag();
    }
}
