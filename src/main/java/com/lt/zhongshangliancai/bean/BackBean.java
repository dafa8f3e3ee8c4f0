package com.lt.zhongshangliancai.bean;

/**
 * Reply of the bank card lookup validateAndCacheCardInfo.json (not a Merservice reply): validated
 * tells whether the card number is real, bank is the issuing bank's code, e.g. "ICBC".
 */
public class BackBean {

    private boolean validated;
    private String bank;

    public boolean isValidated() {
        return validated;
    }

    public String getBank() {
        return bank;
    }
}
