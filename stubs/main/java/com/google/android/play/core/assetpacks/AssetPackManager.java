// Stand-in for Play asset delivery (com.google.android.play.core.assetpacks, not served here),
// with the members that the app calls. The store delivers fast-follow packs by itself; its side is
// storeUpdate, which hands a state to the registered listeners.
package com.google.android.play.core.assetpacks;

import java.util.ArrayList;
import java.util.List;

public class AssetPackManager {
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void storeUpdate(AssetPackState state) {
        // The loop runs over a copy, so a listener may register or clear listeners while an update
        // is being handed out.
        for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
