/*
 * Runs AldeVik's main, reads back the one CSV it leaves in the working directory, and checks a
 * 100-row bucket table: numbering, frequency equals count over sample total, counts summing to
 * that total, and which buckets get samples.
 */
package aldeVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class AldeVikTest {
    // runs the program as a user would and returns the lines of the CSV it wrote, deleting the file
    private static List<String> run(String... args) throws IOException {
        AldeVik.main(args);
        // Matches results_ycsb_ plus four digits and four dash-separated two-digit groups, so
        // other files here are ignored.
        File[] written = new File(".").listFiles((dir, name) -> name.matches("results_ycsb_\\d{4}(-\\d{2}){4}\\.csv"));
        assertEquals(1, written.length);
        List<String> lines = Files.readAllLines(written[0].toPath());
        // Deleting keeps the next run down to one match; a leftover file would fail the count
        // check.
        Files.delete(written[0].toPath());
        return lines;
    }

    @Test
    public void writesOneHundredBucketsOfSkewedSamples() throws IOException {
        List<String> lines = run("1050", "10000", "0.99");
        assertEquals("bucket_num,cnt,rel_freq", lines.get(0));
        assertEquals(101, lines.size());
        int total = 0;
        for (int i = 1; i <= 100; i++) {
            String[] row = lines.get(i).split(",");
            assertEquals(i, Integer.parseInt(row[0]));
            int cnt = Integer.parseInt(row[1]);
            // The second argument, 10000, is the divisor; 1e-12 allows for rounding in the printed
            // decimal.
            assertEquals(cnt / 10000.0, Double.parseDouble(row[2]), 1e-12);
            total += cnt;
        }
        assertEquals(10000, total);
        // With 0.99 as the third argument, the first bucket must outnumber the last.
        assertTrue(Integer.parseInt(lines.get(1).split(",")[1]) > Integer.parseInt(lines.get(100).split(",")[1]));
    }

    @Test
    public void fewerThanOneHundredItemsFillOneBucketEach() throws IOException {
        List<String> lines = run("50", "100000", "0");
        for (int i = 1; i <= 100; i++) {
            int cnt = Integer.parseInt(lines.get(i).split(",")[1]);
            // With first argument 50, buckets 1 to 50 must be non-empty and 51 to 100 empty.
            assertEquals("bucket " + i, i <= 50, cnt > 0);
        }
    }
}
