package cc.elnotia.data.cache.video;

/**
 * What is known about one video source. Only SourceInfoStorage names it, and its one
 * implementation keeps nothing, so it carries no fields yet.
 */
public class SourceInfo {
}
