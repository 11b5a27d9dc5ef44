/*
 * Assembles and returns a c_2 from an Android context. Two objects are built from the context. A
 * t0_2 is then filled with four entries keyed by class, and each value is built from the first
 * object and the context. All three are passed through chained calls on a new c_2.a_2, and b()
 * yields the result.
 */
package camera;

import android.content.Context;

import androidx.camera.core.b1_2;
import androidx.camera.core.c_2;
import androidx.camera.core.o2_2;
import androidx.camera.core.t0_2;
import androidx.camera.core.u1_2;
import androidx.camera.core.z0_2;

import r.a0_2;
import r.e_2;
import r.j_2;
import r.u_2;
import r.v_2;
import r.x_2;

public final class CameraConfigFactory {
    /**
     * Create a new camera configuration.
     */
    public static c_2 createCameraConfig(Context context) {
        e_2 primarySelectorFactory = new e_2(context);
        j_2 secondarySelectorFactory = new j_2(context);

        t0_2 useCaseFactoryMap = new t0_2();
        useCaseFactoryMap.b(z0_2.class, new u_2(primarySelectorFactory, context));
        useCaseFactoryMap.b(b1_2.class, new v_2(primarySelectorFactory, context));
        useCaseFactoryMap.b(o2_2.class, new a0_2(primarySelectorFactory, context));
        useCaseFactoryMap.b(u1_2.class, new x_2(primarySelectorFactory, context));

        return new c_2.a_2()
                .c(primarySelectorFactory)
                .d(secondarySelectorFactory)
                .g(useCaseFactoryMap)
                .b();
    }
}
