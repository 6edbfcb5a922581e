package com.ixravio.descentegym.vo;

/**
 * Reply to the training level update; envelope only.
 */
public class TestResultSetVo extends BaseVo {
}
