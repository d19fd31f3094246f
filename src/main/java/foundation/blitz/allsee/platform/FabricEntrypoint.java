/*
 * Hands Fabric's mod initialization callback straight to AllSee's static startup routine, adding
 * nothing.
 */
package foundation.blitz.allsee.platform;

import foundation.blitz.allsee.AllSee;

import net.fabricmc.api.ModInitializer;

public class FabricEntrypoint implements ModInitializer
{
    @Override
    public void onInitialize()
    {
        AllSee.onInitialize();
    }
};
