/*
 * Only IC_DIMENSION and IC_NUMBER are checked by DialogManager.checkEntry; the rest pass
 * unchanged.
 */
package garlera.applications.planmakertrial;

/**
 * How an input dialog checks its entry; DialogManager.inputType holds the ordinal.
 */
public enum InputCheckType {
   IC_NOCHECKING, IC_DIMENSION, IC_PERCENTAGE, IC_NUMBER, IC_STRING, IC_NODEFINE
}
