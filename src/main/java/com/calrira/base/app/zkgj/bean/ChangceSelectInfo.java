package com.calrira.base.app.zkgj.bean;

/**
 * Element type of ChangeOrderActivity's groupsData, which is declared but never filled or read.
 */
public class ChangceSelectInfo {

}
