/*
 * Composable lambda that draws the second element of a Pair as padded medium-weight text. Its
 * color depends on the highlight flag. When Compose reports nothing changed and allows skipping,
 * it skips the group instead.
 */
package app.follow.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.syletro.common.R$color;
import com.google.android.gms.internal.measurement.h4;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairLabel implements Function2 {
    public final Pair $pair;
    public final boolean $highlighted;

    public PairLabel(Pair pair, boolean z) {
        this.$pair = pair;
        this.$highlighted = z;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The body runs unless the masked flags equal 2 and the composer can skip. For example,
        // flags 2 with skipping allowed jumps to skipToGroupEnd, while flags 3 gives 3 & 11 = 3
        // and the text is drawn.
        if ((((Number) o1).intValue() & 11) != 2 || !composer.getSkipping()) {
            // Only the pair's second value is shown; the first is not read here.
            String text = (String) this.$pair.getSecond();
            FontWeight weight = FontWeight.Companion.getW500();
            long fontSize = h4.e(Dp.constructor_impl(14), composer);
            // A highlighted label uses the white resource; otherwise it uses colorGrey2.
            long color = ColorResources_androidKt.colorResource(this.$highlighted ? R$color.white : R$color.colorGrey2, composer, 0);
            // The text is padded by 20 dp horizontally and 6 dp vertically, and it uses the
            // weight, size and color computed above.
            TextKt.Text__4IGK_g(text, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(20), Dp.constructor_impl(6)), color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131024);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
