// Stand-in for ScratchCardLayout library (not served here): scratch progress callbacks.
package dev.skymansandy.scratchcardlayout.listener;

import androidx.annotation.NonNull;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {
    void onScratchStarted();

    void onScratchProgress(@NonNull ScratchCardLayout scratchCardLayout, int percent);

    void onScratchComplete();
}
