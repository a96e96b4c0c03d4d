package com.selratro.ccks.enums;

/**
 * 对称加密算法类型; SoftKeySE turns each one into the algorithm code of the softkey library.
 * getIndex() is the code handed to the ccks library: the high nibble is the algorithm
 * (1 AES-128, 2 AES-192, 3 AES-256, 4 TDES), the low nibble the mode (1 CBC, 2 CTR).
 */
public enum EncTypeEnum {
    AES_128_CTR("AES-128-CTR", 0x12),
    AES_192_CTR("AES-192-CTR", 0x22),
    AES_256_CTR("AES-256-CTR", 0x32),
    AES_128_CBC("AES-128-CBC", 0x11),
    AES_192_CBC("AES-192-CBC", 0x21),
    AES_256_CBC("AES-256-CBC", 0x31),
    TDES_CBC("TDES-CBC", 0x41);

    private final String name;
    private final int index;

    EncTypeEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
