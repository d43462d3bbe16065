package com.belnebex.highlights.live.score.news.tv;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
