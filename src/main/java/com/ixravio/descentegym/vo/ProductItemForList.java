package com.ixravio.descentegym.vo;

import java.util.ArrayList;

/**
 * VP2s RecyclerView 아답터에서 쓰일 어레이리스트 모델 2차원 리스트의 최하단계 마지막 것.
 */
public class ProductItemForList {

    /**
     * Starts as an empty list. The setter replaces the list instead of copying it, so passing null
     * makes the getter return null.
     */
    ArrayList<ProductItem> mVpList = new ArrayList<>();

    public ArrayList<ProductItem> getmVpList() {
        return mVpList;
    }

    public void setmVpList(ArrayList<ProductItem> mVpList) {
        this.mVpList = mVpList;
    }
}
