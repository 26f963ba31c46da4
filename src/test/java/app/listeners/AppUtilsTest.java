package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void ageCountsFullYearsFromTheBirthday() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -20);
        assertEquals(20, AppUtils.getAge(birthday.getTime()));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(19, AppUtils.getAge(birthday.getTime()));
        assertEquals(AppUtils.getAge(birthday.getTime()),
                AppUtils.getAge(String.format("%1$td/%1$tm/%1$tY", birthday)));
    }

    @Test
    public void onlyRealDatesAreValid() {
        assertTrue(AppUtils.isValidDate("29/02/2000", "dd/MM/yyyy"));
        assertFalse(AppUtils.isValidDate("29/02/2001", "dd/MM/yyyy"));
        assertFalse(AppUtils.isValidDate("31/04/2020", "dd/MM/yyyy"));
        assertFalse(AppUtils.isValidDate("ab/cd/efgh", "dd/MM/yyyy"));
    }
}
