/*
 * Keeps an in-memory copy of the online directory tree, loaded from DirectoryService.
 * refreshCacheInfo runs after construction and can be re-run on the shared pool through
 * syncRefreshCacheInfo. It builds root ids, parent-to-children lists and id-to-parent links in
 * temporary collections, then swaps them in while holding this instance's lock. The query methods
 * take the same lock and walk those maps recursively, so they never see a half-replaced tree.
 */
package com.jz.gymchina.jar.resources.cache.ram;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.common.utils.text.StringTools;
import com.jz.gymchina.jar.resources.common.GymchinaThreadPool;
import com.jz.gymchina.jar.resources.service.DirectoryService;
import com.jz.jooq.gymchina.resources.tables.pojos.GymDirectory;

import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Lazy
@Component
public class RAMDirectoryCache {
    @Autowired
    private DirectoryService directoryService;

    /**
     * These are static, so the data is shared by every instance. It is only ever mutated in place,
     * so the final references stay valid.
     */
    private static final List<String> root = Lists.newArrayList();
    /**
     * A parent id gets an entry even when that parent is not itself among the loaded directories.
     */
    private static final Map<String, List<String>> parent2Children = Maps.newHashMap();
    /**
     * Holds every loaded id, with roots mapped to their empty or blank parent id. getAncestors and
     * getRoot treat that value as the stop point.
     */
    private static final Map<String, String> directoryId2ParentDirectoryId = Maps.newHashMap();

    private synchronized void clearCache() {
        root.clear();
        parent2Children.clear();
        directoryId2ParentDirectoryId.clear();
    }

    /**
     * An empty temp list leaves the cache empty rather than keeping old entries.
     */
    private <T> void clearPut(List<T> cache, List<T> temp) {
        cache.clear();
        if (ArrayMapTools.isNotEmpty(temp)) {
            cache.addAll(temp);
        }
    }

    private <K, V> void clearPut(Map<K, V> cache, Map<K, V> temp) {
        cache.clear();
        if (ArrayMapTools.isNotEmpty(temp)) {
            cache.putAll(temp);
        }
    }

    /**
     * Despite the name, the refresh runs on another thread and this returns at once, so callers
     * cannot tell when the new tree becomes visible.
     */
    public void syncRefreshCacheInfo() {
        GymchinaThreadPool.defaultThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                refreshCacheInfo();
            }
        });
    }

    @PostConstruct
    public void refreshCacheInfo() {
        List<GymDirectory> directories = directoryService.getOnlineDirectories();
        // An empty result wipes the cache instead of keeping stale directories.
        if (ArrayMapTools.isEmpty(directories)) {
            clearCache();
            return;
        }

        List<String> tmpRoot = Lists.newArrayList();
        Map<String, List<String>> tmpParent2Children = Maps.newHashMap();
        Map<String, String> tmpId2ParentId = Maps.newHashMap();
        for (GymDirectory directory : directories) {
            if (StringTools.isEmptyAndBlank(directory.getParentId())) {
                tmpRoot.add(directory.getId());
            } else {
                if (!tmpParent2Children.containsKey(directory.getParentId())) {
                    tmpParent2Children.put(directory.getParentId(), Lists.newArrayList());
                }
                // For example, A (root), B with parent A and C with parent B give root [A],
                // parent2Children {A:[B], B:[C]} and parent links A→blank, B→A, C→B.
                tmpParent2Children.get(directory.getParentId()).add(directory.getId());
            }

            // If an id appears twice, the later parent wins here, but the id is still appended to
            // the lists twice.
            tmpId2ParentId.put(directory.getId(), directory.getParentId());
        }

        // 清理缓存，再放入数据
        synchronized (this) {
            clearPut(root, tmpRoot);
            clearPut(parent2Children, tmpParent2Children);
            clearPut(directoryId2ParentDirectoryId, tmpId2ParentId);
        }
    }

    /**
     * Children are added before recursing. With A:[B,D] and B:[C], getPosterities(A) returns [B,
     * D, C]. A leaf or unknown id gives an empty list.
     */
    public synchronized List<String> getPosterities(String directoryId) {
        List<String> posterities = Lists.newArrayList();
        getPosterities(directoryId, posterities);
        return posterities;
    }

    private void getPosterities(String directoryId, List<String> posterities) {
        if (!parent2Children.containsKey(directoryId)) {
            return;
        }

        List<String> children = parent2Children.get(directoryId);
        posterities.addAll(children);
        children.forEach(child -> getPosterities(child, posterities));
    }

    /**
     * Results run from nearest to farthest: for C in the example above this returns [B, A]. A root
     * or unknown id gives an empty list.
     */
    public synchronized List<String> getAncestors(String directoryId) {
        List<String> ancestors = Lists.newArrayList();
        getAncestors(directoryId, ancestors);
        return ancestors;
    }

    private void getAncestors(String directoryId, List<String> ancestors) {
        if (!directoryId2ParentDirectoryId.containsKey(directoryId)) {
            return;
        }

        String parentDirectoryId = directoryId2ParentDirectoryId.get(directoryId);
        if (StringTools.isEmptyAndBlank(parentDirectoryId)) {
            return;
        }

        ancestors.add(parentDirectoryId);

        getAncestors(parentDirectoryId, ancestors);
    }

    /**
     * This recursion re-enters the synchronized method, which Java's reentrant monitors allow. An
     * unknown id, or a parent that was never loaded, is returned as the root itself.
     */
    public synchronized String getRoot(String directoryId) {
        if (!directoryId2ParentDirectoryId.containsKey(directoryId)) {
            return directoryId; 
        }
        String parentId = directoryId2ParentDirectoryId.get(directoryId);
        if (StringTools.isEmptyAndBlank(parentId)) {
            return directoryId;
        }
        return getRoot(parentId);
    }
}
