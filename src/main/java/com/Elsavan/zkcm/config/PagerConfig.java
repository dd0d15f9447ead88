package com.Elsavan.zkcm.config;

/**
 * 列表分页状态，与 com.Elsavan.nnmobilepolice.config.PagerConfig 相同。
 */
public class PagerConfig extends com.Elsavan.nnmobilepolice.config.PagerConfig {
}
