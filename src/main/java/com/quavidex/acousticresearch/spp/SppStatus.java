package com.quavidex.acousticresearch.spp;

/**
 * Listener for the speaker link, registered with SPPManager or ColorfulFlameSPPManager.
 */
public interface SppStatus {
    void sppConnected();

    void sppDisconnected();

    void sppError();

    void sppData(byte[] data);

    void sppPacket();
}
