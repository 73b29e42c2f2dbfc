package com.talbevo.yangzhou.card.model;

import java.util.List;

/**
 * AS02 reply: the banners are the data array.
 */
public class BannerResp extends BaseResp<List<BannerBean>> {
}
