// Stand-in for the maker's retrofit-manager library (not served by any registry): where the
// shared client keeps its HTTP response cache; RetrofitManager.setCacheId picks a sub-folder per
// user and community.
package cn.com.uama.retrofitmanager;

import java.io.File;

public class LMCache {

    private final File directory;
    private final long maxSize;

    public LMCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public File getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
