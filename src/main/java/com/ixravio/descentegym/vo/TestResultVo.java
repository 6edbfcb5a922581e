package com.ixravio.descentegym.vo;

import java.io.Serializable;

/**
 * 테스트 완료 후 결과값 저장하는 Vo파일
 */
public class TestResultVo implements Serializable
{
    /**
     * Returns the live array, so writes by the caller change this result.
     */
    public int[] getResult() {
        return mResult;
    }

    // 0 레벨
    // 1 기록
    // 2 바벨
    // 3 런지
    // 4 플랭크
    int mResult[] = new int[5];

    public void setResult(int index, int value)
    {
        mResult[index] = value;
    }
}
