package com.galranix.maihaocai.view;

/**
 * 输入弹窗
 */
public class Input2Dialog {
}
