/*
 * Holds a fixed table that maps each bundled asset path to an expected checksum string, built once
 * and then shared by every caller. getChecksums returns the static map and calls loadChecksums
 * first if the field is still null, so the table is built on first use rather than when the class
 * loads. loadChecksums always makes a new HashMap and fills it with literal entries: 3D models and
 * textures, algorithm model files, exercise package content and images, and firmware archives. The
 * map handed out is the live mutable instance, so changes a caller makes to it are seen by later
 * callers until loadChecksums replaces it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Every declared member is static, so the table is used without creating an instance. The one
 * class-wide field is the only state, and both methods read or replace it.
 */
public class ResourceChecksums {
    // Expected checksum of each bundled asset, keyed by its asset path; filled on first access
    private static Map<String, String> checksums = null;
    
    /**
     * Returns the shared table and builds it only on the first call. Later calls find the field
     * set and return the same map object, so two calls give the identical reference until
     * loadChecksums runs again. After a normal return the result is never null, because
     * loadChecksums assigns a new map before it finishes.
     */
    public static Map<String, String> getChecksums() {
        // The field starts out null at its declaration, and null is the only signal this method
        // checks. Any non-null map, however it was filled, is returned as it stands without a
        // rebuild.
        if (checksums == null) {
            // loadChecksums works by assigning the static field rather than returning a map, so
            // this method reads the field again on the next line instead of using a return value.
            loadChecksums();
        }
        // The caller receives the HashMap itself, not a copy or a read-only view, so a put or
        // remove on it changes the table for every later caller. A get for a path with no entry
        // returns null rather than throwing. For example, get("copyer/3d/racket_body.png") yields
        // the value stored below, while get("copyer/3d/unknown.png") yields null.
        return checksums;
    }
    
    /**
     * Rebuilds the table from scratch. A fresh empty map is assigned before any entry is added, so
     * the earlier map is dropped from the field, and entries that callers changed through
     * getChecksums go back to the literal values. References obtained before this call still point
     * to the old map object and do not see the rebuilt one. The method is public, so it can be
     * called directly to force this reset even when the field is already set.
     */
    public static void loadChecksums() {
        // The field is assigned before the puts run, so during the fill it holds a partly filled
        // map. The puts take no input, so each rebuild ends with the same entries. HashMap does
        // not keep insertion order, so code that walks entrySet or keySet gets an unspecified
        // order, not the sorted order in which entries are written here.
        checksums = new HashMap<>();
        // Keys are exact, case-sensitive strings with forward slashes and a leading copyer/
        // segment, and get matches them with String.equals. So "copyer/3d/model_racket.gsm" finds
        // this entry, while "copyer/3D/model_racket.gsm", "/copyer/3d/model_racket.gsm" or a
        // backslash-separated path all return null. The values are 32-character lowercase
        // hexadecimal strings, so any comparison with a computed checksum has to use the same case
        // and format to match.
        checksums.put("copyer/3d/model_racket.gsm", "1cb0b0ed53530a0f5863f39ac42631cb");
        checksums.put("copyer/3d/model_role_left.gsm", "4449fa36589676de74348c242cb4b85c");
        checksums.put("copyer/3d/model_role_right.gsm", "64d5072ac6b2b7dea5b587e5dcdad661");
        // The four png entries starting here all carry the same value. Values need not be unique
        // because the map is keyed by path and each key is looked up on its own, so files with
        // identical content can share one checksum string.
        checksums.put("copyer/3d/racket_body.png", "43e28b776eb066dfd0741c618714345a");
        checksums.put("copyer/3d/racket_handle.png", "43e28b776eb066dfd0741c618714345a");
        checksums.put("copyer/3d/racket_network.png", "43e28b776eb066dfd0741c618714345a");
        checksums.put("copyer/3d/tennis_racket_network.png", "43e28b776eb066dfd0741c618714345a");
        // Model files under algo_models follow. Their keys share the directory prefix and differ
        // only in the file name. A key built by joining the directory and a file name has to
        // reproduce these names exactly, including suffixes such as _nonlinear.txt, or the lookup
        // returns null.
        checksums.put("copyer/algo_models/Flex_impactposition_bh_x_nonlinear.txt", "fecb0d117642bda4f6843fa77a49d37a");
        checksums.put("copyer/algo_models/Flex_impactposition_bh_y_nonlinear.txt", "a586cf71c37d0b7a6e0ef0c842901951");
        checksums.put("copyer/algo_models/Flex_impactposition_fh_x_nonlinear.txt", "b6e76840fbbee49cff7ced46de6d7659");
        checksums.put("copyer/algo_models/Flex_impactposition_fh_y_nonlinear.txt", "0adcc460a7d250eadf20443238ec40f6");
        checksums.put("copyer/algo_models/Flex_speed_bh_nonlinear.txt", "eb37c5d9dd85c21cbd565188295c2d16");
        checksums.put("copyer/algo_models/Flex_speed_fh_nonlinear.txt", "6c231f5ce3c1ddfa320f93e12b6e88db");
        checksums.put("copyer/algo_models/Flex_spin_bh_nonlinear.txt", "621b218c4d213bdf8874f68bf36ba7e7");
        checksums.put("copyer/algo_models/Flex_spin_fh_nonlinear.txt", "440b961cf87529eaf17f86b90bbbfc41");
        checksums.put("copyer/algo_models/HEAD_impactposition_bh_x_nonlinear.txt", "5a701630a9843f27083eed71464b9036");
        checksums.put("copyer/algo_models/HEAD_impactposition_bh_y_nonlinear.txt", "4423d396579312d044361babffcee985");
        checksums.put("copyer/algo_models/HEAD_impactposition_fh_x_nonlinear.txt", "c6a2474ab10ecf4e1458f94e62a8e2c5");
        checksums.put("copyer/algo_models/HEAD_impactposition_fh_y_nonlinear.txt", "358ef209fc0ab64975ebd6e5dd47af6f");
        checksums.put("copyer/algo_models/HEAD_speed_bh_nonlinear.txt", "56e17718d1cc2fcb109215d68c216667");
        checksums.put("copyer/algo_models/HEAD_speed_fh_nonlinear.txt", "2a46a47f018a3f45de0743b5fb7ad7f0");
        checksums.put("copyer/algo_models/HEAD_spin_bh_nonlinear.txt", "ee72dd4d1c9846cada3d33d6192b9c11");
        checksums.put("copyer/algo_models/HEAD_spin_fh_nonlinear.txt", "4eddbc6c51a069eda5d06009fbbaee51");
        // The Insert group lists only impactposition keys and has no speed or spin keys, unlike
        // the Flex, HEAD and Pro groups around it. A get for an Insert speed or spin path
        // therefore returns null.
        checksums.put("copyer/algo_models/Insert_impactposition_bh_x_nonlinear.txt", "761e2ed60c92528822e5aa5f1f7ddd63");
        checksums.put("copyer/algo_models/Insert_impactposition_bh_y_nonlinear.txt", "0b5ed99782fc87ce0b526d7005f4eb01");
        checksums.put("copyer/algo_models/Insert_impactposition_fh_x_nonlinear.txt", "35dc4a489d76c1afcb43a14a4325d717");
        checksums.put("copyer/algo_models/Insert_impactposition_fh_y_nonlinear.txt", "e454ab09223ad829704dfb5f4eed5cec");
        checksums.put("copyer/algo_models/Pro_impactposition_bh_x_nonlinear.txt", "a0b77ea0cabb6ab78773beee4fd23d6e");
        checksums.put("copyer/algo_models/Pro_impactposition_bh_y_nonlinear.txt", "8e3efe22d1dbf3863ff65904c5c55fca");
        checksums.put("copyer/algo_models/Pro_impactposition_fh_x_nonlinear.txt", "4e3a330f81bc6b5c024a27e28abf2751");
        checksums.put("copyer/algo_models/Pro_impactposition_fh_y_nonlinear.txt", "e4aeb0f37107f9717873d92565e067e4");
        checksums.put("copyer/algo_models/Pro_speed_bh_nonlinear.txt", "2d197e7553003f6d65e168c153e159b4");
        checksums.put("copyer/algo_models/Pro_speed_fh_nonlinear.txt", "0955fadd0c2a640b2b78b87422d5e3ea");
        checksums.put("copyer/algo_models/Pro_spin_bh_nonlinear.txt", "d4cec68436740456c5e41570f9890eec");
        checksums.put("copyer/algo_models/Pro_spin_fh_nonlinear.txt", "ec23fe9ff5c20323b6a450919b065b27");
        // These .bin keys carry several parameter segments in their file names. If a file is
        // renamed in any of those segments, its key here must change with it, or the lookup for
        // the new name returns null and the old key stays unused.
        checksums.put("copyer/algo_models/rf_position_bh_x_nTrees20_mDepth5_nFeatureDim70_predictor_model.bin", "89a94ace44f0ba857b77389b0177bbd9");
        checksums.put("copyer/algo_models/rf_position_bh_y_nTrees20_mDepth5_nFeatureDim70_predictor_model.bin", "d9adf75be737218308151bdf6d751c67");
        checksums.put("copyer/algo_models/rf_position_fh_x_nTrees20_mDepth5_nFeatureDim70_predictor_model.bin", "e61312ce96ea40db7a5b4133d3153827");
        checksums.put("copyer/algo_models/rf_position_fh_y_nTrees20_mDepth5_nFeatureDim70_predictor_model.bin", "a1c02c2f474ad7d94e6f8a0f863db136");
        // The speed and spin keys end in _predictor.bin, while the position keys above end in
        // _predictor_model.bin. Keys built from one shared suffix will miss one of the two groups.
        checksums.put("copyer/algo_models/rf_speed_bh_nTrees20_mDepth13_nFeatureDim49_predictor.bin", "1522f5c02fe9ef3b2aa0386f0e25a61d");
        checksums.put("copyer/algo_models/rf_speed_fh_nTrees20_mDepth13_nFeatureDim49_predictor.bin", "1cbe8235e9f6e525d446cd0232bac900");
        checksums.put("copyer/algo_models/rf_spin_bh_nTrees20_mDepth13_nFeatureDim49_predictor.bin", "255859cf3f155f583a6df4bf72365fa7");
        checksums.put("copyer/algo_models/rf_spin_fh_nTrees20_mDepth13_nFeatureDim49_predictor.bin", "49fd829f9a30c8ded9464e5e19e3eb76");
        // Two serve boost models appear side by side, one with a _new suffix. Each is a distinct
        // key with its own checksum, so both can be looked up independently.
        checksums.put("copyer/algo_models/serve_boost_nWeak256.model", "046cb6c73a09b9899f36c874b74ff210");
        checksums.put("copyer/algo_models/serve_boost_nWeak256_new.model", "772d5feca6693e2aa2248e6858cce86b");
        checksums.put("copyer/algo_models/serve_svm_model.txt", "6e8438fc513c811f2d2dec2d3e90093e");
        checksums.put("copyer/algo_models/smash_boost_nWeak256_new.model", "120395a1d6bec4452bb156133f8aa810");
        checksums.put("copyer/algo_models/smash_svm_model.txt", "de0d3852896dde3ff9bc3c306b34f4e2");
        checksums.put("copyer/algo_models/swingside_boost_nWeak128_new.model", "c54cd10233ccff7ce695b066d8f87ed0");
        checksums.put("copyer/algo_models/swingside_svm_model.txt", "1077e49941bb5aa16867424204b683e4");
        checksums.put("copyer/algo_models/volley_boost_nWeak256_new.model", "c2f7d49193da4a6d54937da8beda79df");
        checksums.put("copyer/algo_models/volley_svm_model.txt", "fc11d3a08358fff7205b7a62fa7fc601");
        // content.json sits directly under exercise, outside every package folder, and it is the
        // only json key in the table.
        checksums.put("copyer/exercise/content.json", "0676eb5c8a95571fe8cdc9358072208b");
        // Package blocks follow in string sort order, not numeric order: package_1 is followed by
        // package_10 through package_18, then package_2. Each package block here has hero.jpg and
        // intro_thumbnail.jpg keys, plus a varying set of bullet_point_content images and video
        // thumbnails.
        checksums.put("copyer/exercise/package_1/bullet_point_content/bulletpoint_0_image_0.jpg", "37afb6a16a1cfe9d67b17d1f068397d1");
        checksums.put("copyer/exercise/package_1/bullet_point_content/bulletpoint_0_image_1.jpg", "87bf2eb09200a4cbd0856396a4da480e");
        checksums.put("copyer/exercise/package_1/bullet_point_content/bulletpoint_1_video_0_thumbnail.jpg", "66ba27f745c942221f877795e5f60b92");
        checksums.put("copyer/exercise/package_1/hero.jpg", "b1dbb79a0849f656ed16f43e05cdb4aa");
        checksums.put("copyer/exercise/package_1/intro_thumbnail.jpg", "e11babc64d47cde6f6707085215633b7");
        // Package numbers are not contiguous. There is no package_14, package_16 or package_17
        // key, for instance, so a get for any path under those folders returns null.
        checksums.put("copyer/exercise/package_10/bullet_point_content/bulletpoint_0_image_0.jpg", "2ef1ec76986a3b96aa30033f02381310");
        checksums.put("copyer/exercise/package_10/bullet_point_content/bulletpoint_0_image_1.jpg", "d47b64a89e2753451e59ea037a1248d5");
        checksums.put("copyer/exercise/package_10/bullet_point_content/bulletpoint_1_image_0.jpg", "da274c1a1cb359dc24fd3d6cb9f2b590");
        checksums.put("copyer/exercise/package_10/hero.jpg", "a67b6c302b22ca01b66f38de02b37b5a");
        checksums.put("copyer/exercise/package_10/intro_thumbnail.jpg", "1bca03f4048ba53d111f2d60d589a23d");
        checksums.put("copyer/exercise/package_11/bullet_point_content/bulletpoint_0_image_0.jpg", "2b0997db5c9980f14b633c372824c334");
        checksums.put("copyer/exercise/package_11/bullet_point_content/bulletpoint_0_image_1.jpg", "c50164a202f171f31e861701f0c65a98");
        checksums.put("copyer/exercise/package_11/bullet_point_content/bulletpoint_1_image_0.jpg", "7169a39fd43a339c3c4ab261119c0fc8");
        checksums.put("copyer/exercise/package_11/bullet_point_content/bulletpoint_1_image_1.jpg", "574300422c3408c153616f3603224359");
        checksums.put("copyer/exercise/package_11/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "5227ed07a8092d8df4327739c157a4a9");
        checksums.put("copyer/exercise/package_11/hero.jpg", "f941d1b66e48629fc1a92e14ffc96583");
        checksums.put("copyer/exercise/package_11/intro_thumbnail.jpg", "74974110a00369ccdad2bbac6d3f77bf");
        checksums.put("copyer/exercise/package_12/bullet_point_content/bulletpoint_0_image_0.jpg", "d24648723a1bcafa2eaa353d11763712");
        checksums.put("copyer/exercise/package_12/bullet_point_content/bulletpoint_1_image_0.jpg", "453871cd34fe0d637e052763e9488593");
        checksums.put("copyer/exercise/package_12/bullet_point_content/bulletpoint_1_image_1.jpg", "4c87c4e93c701c3192d4886d98dc2349");
        checksums.put("copyer/exercise/package_12/hero.jpg", "49f8368d0b6893109f6c942b9b584bb9");
        checksums.put("copyer/exercise/package_12/intro_thumbnail.jpg", "864811cc070427e6e6c0efea3af34078");
        checksums.put("copyer/exercise/package_13/bullet_point_content/bulletpoint_0_image_0.jpg", "5cdf663d6b8354603e7673774cb7accd");
        checksums.put("copyer/exercise/package_13/bullet_point_content/bulletpoint_1_image_0.jpg", "78f30f45a7e19725fd2bb5875702e802");
        checksums.put("copyer/exercise/package_13/bullet_point_content/bulletpoint_1_image_1.jpg", "babb2f3ac5154707f0e9431077abb2bf");
        checksums.put("copyer/exercise/package_13/bullet_point_content/bulletpoint_2_image_0.jpg", "5465b09f87624c0736f9eee2817495e7");
        checksums.put("copyer/exercise/package_13/hero.jpg", "cd4762504262055fd20d9f0d6c4e6a34");
        checksums.put("copyer/exercise/package_13/intro_thumbnail.jpg", "683de57e8cec50e2a4fb2026136f5f09");
        checksums.put("copyer/exercise/package_15/bullet_point_content/bulletpoint_0_image_0.jpg", "b0cb351eb2b9fcaed817c8fe940b678b");
        checksums.put("copyer/exercise/package_15/bullet_point_content/bulletpoint_1_image_0.jpg", "e01836e1bcab3d5f3c00cb1975e3514b");
        checksums.put("copyer/exercise/package_15/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "1ccec27319634e0af09f0f48a5e226b6");
        checksums.put("copyer/exercise/package_15/hero.jpg", "e6f6546d62e7ebe451b1ededfffe71c4");
        checksums.put("copyer/exercise/package_15/intro_thumbnail.jpg", "c28963790416fff94335ab2c6fec01a5");
        checksums.put("copyer/exercise/package_18/bullet_point_content/bulletpoint_0_image_0.jpg", "b03fc249dfcbcc58a765211649dea817");
        checksums.put("copyer/exercise/package_18/bullet_point_content/bulletpoint_1_image_0.jpg", "e7a8fd8656feabf414ff6645f3163529");
        checksums.put("copyer/exercise/package_18/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "3794aca580d5c4af2b950aa11f2cddc0");
        checksums.put("copyer/exercise/package_18/hero.jpg", "7c0295aa2026695d3fe6494b1ae2251f");
        checksums.put("copyer/exercise/package_18/intro_thumbnail.jpg", "e664726e2bff69d566be0be637a9fef6");
        // package_2 comes after package_18 because strings compare character by character and '2'
        // sorts after '1'. This order only affects how the source reads, not lookups.
        checksums.put("copyer/exercise/package_2/bullet_point_content/bulletpoint_0_image_0.jpg", "6af6d84594a55ef98085f1249fa37451");
        checksums.put("copyer/exercise/package_2/bullet_point_content/bulletpoint_0_image_1.jpg", "936d1daa998152c464cf1fe7e837a71b");
        checksums.put("copyer/exercise/package_2/bullet_point_content/bulletpoint_1_video_0_thumbnail.jpg", "6fd9de2df4f8ff6490a48bcb68f8233c");
        checksums.put("copyer/exercise/package_2/hero.jpg", "344b26e408c7f042bafcca66deeb597f");
        checksums.put("copyer/exercise/package_2/intro_thumbnail.jpg", "623bf41fb2482bb50d6a7793e5791c41");
        checksums.put("copyer/exercise/package_27/bullet_point_content/bulletpoint_0_image_0.jpg", "b69f78eff9d0546d2dd778942acb1c76");
        checksums.put("copyer/exercise/package_27/bullet_point_content/bulletpoint_0_image_1.jpg", "00dd88762c2456c129487ceac8357eb8");
        checksums.put("copyer/exercise/package_27/bullet_point_content/bulletpoint_1_video_0_thumbnail.jpg", "19166797e602b37563b6af753270c5dd");
        checksums.put("copyer/exercise/package_27/hero.jpg", "61e0612d09178d479bf4b2e01c39c7f1");
        checksums.put("copyer/exercise/package_27/intro_thumbnail.jpg", "b46b69bd4160aa0a201517699ee11127");
        checksums.put("copyer/exercise/package_28/bullet_point_content/bulletpoint_0_image_0.jpg", "caa39575e19e07acf1af1ee64015f2bf");
        checksums.put("copyer/exercise/package_28/bullet_point_content/bulletpoint_1_video_0_thumbnail.jpg", "71f20bb191a8b7b2f320594513668e4f");
        checksums.put("copyer/exercise/package_28/bullet_point_content/bulletpoint_2_image_0.jpg", "eaf82868c045f578922c108e44488821");
        checksums.put("copyer/exercise/package_28/bullet_point_content/bulletpoint_2_image_1.jpg", "25e18f10a7e5f7ebc54f828c77336d76");
        checksums.put("copyer/exercise/package_28/bullet_point_content/bulletpoint_2_image_2.jpg", "ea58f810be6ec5e66e4b02ea044b6de9");
        checksums.put("copyer/exercise/package_28/hero.jpg", "ce7bd885e41b7db4d36a12c624223f0d");
        checksums.put("copyer/exercise/package_28/intro_thumbnail.jpg", "e9263fe7a4bf5cc8c6d075507d049311");
        checksums.put("copyer/exercise/package_29/bullet_point_content/bulletpoint_0_image_0.jpg", "6d135857959f5608c78cfc559831320f");
        checksums.put("copyer/exercise/package_29/bullet_point_content/bulletpoint_0_image_1.jpg", "15f446aa8a636c5defbaace07e4b9141");
        checksums.put("copyer/exercise/package_29/bullet_point_content/bulletpoint_1_image_0.jpg", "302a4b00abd3ee7a8f15009c36c65a62");
        checksums.put("copyer/exercise/package_29/bullet_point_content/bulletpoint_1_image_1.jpg", "459a68d0d76ca8e8461ccee718fc3f0c");
        checksums.put("copyer/exercise/package_29/hero.jpg", "21ae4da008f6a18335fcb7958c5d9fb6");
        checksums.put("copyer/exercise/package_29/intro_thumbnail.jpg", "723ab3624238996a0df78b6b7ac63dac");
        checksums.put("copyer/exercise/package_3/bullet_point_content/bulletpoint_0_image_0.jpg", "9e2e62194129bba7e9102df1d17e6265");
        checksums.put("copyer/exercise/package_3/bullet_point_content/bulletpoint_0_image_1.jpg", "7d866a56687ed0d4e58cf3fda304599e");
        checksums.put("copyer/exercise/package_3/hero.jpg", "a0f97b1a83b292bde2f6dffa8125fcc2");
        checksums.put("copyer/exercise/package_3/intro_thumbnail.jpg", "7c163790589f9ebbb86763d4a96e3c0c");
        checksums.put("copyer/exercise/package_30/bullet_point_content/bulletpoint_0_image_0.jpg", "0d2e62480408a92824cb3c7de9edcb6f");
        checksums.put("copyer/exercise/package_30/bullet_point_content/bulletpoint_0_image_1.jpg", "2a7c9ad95495b3263f4cfab3bf792c05");
        checksums.put("copyer/exercise/package_30/bullet_point_content/bulletpoint_0_image_2.jpg", "3acd565b4f5f945caae7104517dc7a5c");
        checksums.put("copyer/exercise/package_30/bullet_point_content/bulletpoint_0_image_3.jpg", "279d638a637c0ec8b35f283534e51b3f");
        // The hero.jpg and intro_thumbnail.jpg values of package_30 appear again for package_31
        // below. As with the png entries earlier, the map allows two keys to hold one value, and
        // each path still resolves on its own.
        checksums.put("copyer/exercise/package_30/hero.jpg", "3c139b1bfc6bfea6eb05226478934a13");
        checksums.put("copyer/exercise/package_30/intro_thumbnail.jpg", "3d0a90df09abb5aa017f1f1f70d6ccdd");
        checksums.put("copyer/exercise/package_31/bullet_point_content/bulletpoint_0_image_0.jpg", "25eb121b8a082d61380312b2e8d547a3");
        checksums.put("copyer/exercise/package_31/bullet_point_content/bulletpoint_1_image_0.jpg", "718f4ab89880d817a390ab910bf9d4da");
        checksums.put("copyer/exercise/package_31/bullet_point_content/bulletpoint_1_image_1.jpg", "96d4d64576c9f2475115bf77713d3b7e");
        checksums.put("copyer/exercise/package_31/bullet_point_content/bulletpoint_1_image_2.jpg", "3955486b9c11bf440cc427d1d3c912eb");
        checksums.put("copyer/exercise/package_31/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "d8ba3d870c79c939c315e55e20dee6ec");
        checksums.put("copyer/exercise/package_31/hero.jpg", "3c139b1bfc6bfea6eb05226478934a13");
        checksums.put("copyer/exercise/package_31/intro_thumbnail.jpg", "3d0a90df09abb5aa017f1f1f70d6ccdd");
        checksums.put("copyer/exercise/package_32/bullet_point_content/bulletpoint_0_image_0.jpg", "e818895e28fa23767f8490f9eff8d5b7");
        checksums.put("copyer/exercise/package_32/bullet_point_content/bulletpoint_1_image_0.jpg", "bb0fb44c7ce535cd3b163cb3006f2459");
        checksums.put("copyer/exercise/package_32/bullet_point_content/bulletpoint_1_image_1.jpg", "16858a1a1aa525824c3345f0a324c8bc");
        checksums.put("copyer/exercise/package_32/bullet_point_content/bulletpoint_2_image_0.jpg", "fa9de52b096fe4cd4ec8b394c301b5ee");
        checksums.put("copyer/exercise/package_32/hero.jpg", "4566df0cb7dabdbeb647e43e67a1d360");
        checksums.put("copyer/exercise/package_32/intro_thumbnail.jpg", "37c834aa1f389a00bd9014e6eb4877dd");
        checksums.put("copyer/exercise/package_33/bullet_point_content/bulletpoint_0_image_0.jpg", "a6aead5465ae691661a0665f0243b58f");
        checksums.put("copyer/exercise/package_33/bullet_point_content/bulletpoint_1_image_0.jpg", "f905fb2003453a3574d23dbd657cbcd6");
        checksums.put("copyer/exercise/package_33/bullet_point_content/bulletpoint_1_image_1.jpg", "972801df03e78b71f4758ce2d27a36b4");
        checksums.put("copyer/exercise/package_33/bullet_point_content/bulletpoint_1_image_2.jpg", "c23ce90d601d1db0b235e49f88be8150");
        checksums.put("copyer/exercise/package_33/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "5fa24285bb1091f3967aad0e957bf473");
        checksums.put("copyer/exercise/package_33/hero.jpg", "b0c5c56bc9ec3624131ed7ca67808c46");
        checksums.put("copyer/exercise/package_33/intro_thumbnail.jpg", "edc7be2926767a4488dccb246be5401c");
        checksums.put("copyer/exercise/package_34/bullet_point_content/bulletpoint_0_image_0.jpg", "0feeb79f55c46849ce40591b09622028");
        checksums.put("copyer/exercise/package_34/bullet_point_content/bulletpoint_1_image_0.jpg", "247f83919c0d1a56d8383c32f79505b2");
        checksums.put("copyer/exercise/package_34/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "b3cc5bcc6f1bf5d83709de2576941e09");
        checksums.put("copyer/exercise/package_34/bullet_point_content/bulletpoint_3_image_0.jpg", "8968f432bd24e480edf738c83542b524");
        checksums.put("copyer/exercise/package_34/hero.jpg", "be322ed7713cda85cf0edb5596b983f3");
        checksums.put("copyer/exercise/package_34/intro_thumbnail.jpg", "7d48ffe10de09fb70eef549c6319217b");
        checksums.put("copyer/exercise/package_35/bullet_point_content/bulletpoint_0_image_0.jpg", "06a385a17711c9968e92f49437f13f87");
        checksums.put("copyer/exercise/package_35/bullet_point_content/bulletpoint_1_image_0.jpg", "c379c953770d4f5114e73b465adcf6f3");
        checksums.put("copyer/exercise/package_35/bullet_point_content/bulletpoint_2_image_0.jpg", "aefa0f80446fc5efaadd23542e6807ba");
        checksums.put("copyer/exercise/package_35/bullet_point_content/bulletpoint_3_image_0.jpg", "e1544317eaed3e798c9b8f5c8ce1ad36");
        checksums.put("copyer/exercise/package_35/hero.jpg", "a338957afd7cee69d72689fcb61cca96");
        checksums.put("copyer/exercise/package_35/intro_thumbnail.jpg", "353f142fcdbadafa41a9583279678fec");
        checksums.put("copyer/exercise/package_36/bullet_point_content/bulletpoint_0_image_0.jpg", "9158f3be7445b6fcb5d34eddad0c56a2");
        checksums.put("copyer/exercise/package_36/bullet_point_content/bulletpoint_0_image_1.jpg", "5706d1767792036781710eef5eb61e09");
        // Bullet point indices within a package need not be contiguous. package_36 lists
        // bulletpoint_0, bulletpoint_2 and bulletpoint_3 but no bulletpoint_1 key, so a get for a
        // bulletpoint_1 path there returns null.
        checksums.put("copyer/exercise/package_36/bullet_point_content/bulletpoint_2_image_0.jpg", "c67e4e1707ec702cb3d4e5c4b3801000");
        checksums.put("copyer/exercise/package_36/bullet_point_content/bulletpoint_2_image_1.jpg", "c5696f8f73c1a593873b8a7351e3234e");
        checksums.put("copyer/exercise/package_36/bullet_point_content/bulletpoint_3_video_0_thumbnail.jpg", "b180012269aa0e42ef23323c7d80051f");
        checksums.put("copyer/exercise/package_36/hero.jpg", "22a2d8a190eb96f66a63fcabea50bf24");
        checksums.put("copyer/exercise/package_36/intro_thumbnail.jpg", "d0bcae14e530906d6ef19b1b7b022d36");
        checksums.put("copyer/exercise/package_37/bullet_point_content/bulletpoint_0_image_0.jpg", "aa802b1b6e725ca72e4d6041e0aa88eb");
        checksums.put("copyer/exercise/package_37/bullet_point_content/bulletpoint_0_image_1.jpg", "b0eaa04eb107d43836b3dd3cc87424cb");
        checksums.put("copyer/exercise/package_37/bullet_point_content/bulletpoint_0_image_2.jpg", "12a8299dc2b48dbef0d2df49549ee01f");
        checksums.put("copyer/exercise/package_37/bullet_point_content/bulletpoint_1_image_0.jpg", "26347e8f35890574f2ef87d4c64e4a89");
        checksums.put("copyer/exercise/package_37/bullet_point_content/bulletpoint_1_image_1.jpg", "0e738c1cfc6ef6f36fb711b1cfc26e2c");
        checksums.put("copyer/exercise/package_37/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "b65c37c9d596c19cd641560a6cba77c4");
        checksums.put("copyer/exercise/package_37/hero.jpg", "57e86121fa8b583e65837dc86bdf0a2c");
        checksums.put("copyer/exercise/package_37/intro_thumbnail.jpg", "9d8f4322219af42f0153b165bfa9a16a");
        checksums.put("copyer/exercise/package_38/bullet_point_content/bulletpoint_0_image_0.jpg", "7352681e1210173ba49d1071ce31f0bc");
        checksums.put("copyer/exercise/package_38/bullet_point_content/bulletpoint_1_image_0.jpg", "c771764a4741f36d6c2a44d93a966582");
        checksums.put("copyer/exercise/package_38/bullet_point_content/bulletpoint_1_image_1.jpg", "dd27dd705c615939d3004bd919aaa313");
        checksums.put("copyer/exercise/package_38/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "36d51cd5b47f6dbec32c993d5391c844");
        checksums.put("copyer/exercise/package_38/hero.jpg", "7929c363edf3f12a11b4336055b3238a");
        checksums.put("copyer/exercise/package_38/intro_thumbnail.jpg", "8d6de0db2649c3ec3aca0db5909c76b0");
        checksums.put("copyer/exercise/package_39/bullet_point_content/bulletpoint_0_image_0.jpg", "710640e43514d267a231207ff348370b");
        checksums.put("copyer/exercise/package_39/bullet_point_content/bulletpoint_1_image_0.jpg", "17dc50a2377f397b2b1eb2457fd752be");
        checksums.put("copyer/exercise/package_39/bullet_point_content/bulletpoint_1_image_1.jpg", "3988acc986e29baa4c436886214c1205");
        checksums.put("copyer/exercise/package_39/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "89cfc18ee175d07519b4a8c649f4c7f6");
        checksums.put("copyer/exercise/package_39/hero.jpg", "8816eaffd507d716d4d50a3d8e8ff180");
        checksums.put("copyer/exercise/package_39/intro_thumbnail.jpg", "09bc708cdacf69aad0450a46d22434cd");
        checksums.put("copyer/exercise/package_4/bullet_point_content/bulletpoint_0_image_0.jpg", "c3febd161e0053f50c5c30f379efda8d");
        checksums.put("copyer/exercise/package_4/bullet_point_content/bulletpoint_1_video_0_thumbnail.jpg", "81a677b504f1c513173631dca2a9b157");
        checksums.put("copyer/exercise/package_4/bullet_point_content/bulletpoint_2_image_0.jpg", "1dbb5965ae4a5c669697163a9a27f18a");
        checksums.put("copyer/exercise/package_4/hero.jpg", "7c5b98491d62075a6bc7cab840afa01c");
        checksums.put("copyer/exercise/package_4/intro_thumbnail.jpg", "0f303bb99e6acb794da36f920abcc547");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_0_image_0.jpg", "8a71eaf05727548dd31882ca72468df7");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_1_image_0.jpg", "bbd2020b1012d919377fd68d83db91d6");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_1_image_1.jpg", "049f9e19eddc13062002fb40eb692324");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_1_image_2.jpg", "9f0a6674e34cdcbaab557a45f1f25966");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_2_image_0.jpg", "b27e3b30cf9d4ad134995c443880f739");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_2_image_1.jpg", "5b61ef2ecec7876328cf6fe62cb4eb0f");
        checksums.put("copyer/exercise/package_44/bullet_point_content/bulletpoint_3_video_0_thumbnail.jpg", "ba8ceb57506eb4683c93a055c3e84123");
        checksums.put("copyer/exercise/package_44/hero.jpg", "f40ea6a0d600b0fac7cb0715f47e92a5");
        checksums.put("copyer/exercise/package_44/intro_thumbnail.jpg", "d52dc39c6d4aee764249378f07f5ee46");
        checksums.put("copyer/exercise/package_5/bullet_point_content/bulletpoint_0_image_0.jpg", "fd87865979657550aeefe7e2eb18ecde");
        // This thumbnail name has an extra numeric segment between video_0 and _thumbnail, unlike
        // most video thumbnail keys. A key built from the common
        // bulletpoint_N_video_0_thumbnail.jpg pattern would not match it. package_6 below has a
        // name of the same shape.
        checksums.put("copyer/exercise/package_5/bullet_point_content/bulletpoint_2_video_0_180424_thumbnail.jpg", "77f4ceb9172036ba13cf04a7a47df079");
        checksums.put("copyer/exercise/package_5/hero.jpg", "16abd0443bff208b759c0ca2b8306029");
        checksums.put("copyer/exercise/package_5/intro_thumbnail.jpg", "3e191965ea85b0426f230d6407d099af");
        // package_54 uses bullet point indices 0, 2, 4 and 5 only, another case where the indices
        // skip numbers.
        checksums.put("copyer/exercise/package_54/bullet_point_content/bulletpoint_0_image_0.jpg", "8a9d5c33f54b72cc53c539c2181a7caa");
        checksums.put("copyer/exercise/package_54/bullet_point_content/bulletpoint_2_image_0.jpg", "a0315c906b6e480ffd39542de983db63");
        checksums.put("copyer/exercise/package_54/bullet_point_content/bulletpoint_2_image_1.jpg", "21c4112206e5d57d2c41fead1c67df88");
        checksums.put("copyer/exercise/package_54/bullet_point_content/bulletpoint_4_image_0.jpg", "520132ae00c75cf21bab45ced061b483");
        checksums.put("copyer/exercise/package_54/bullet_point_content/bulletpoint_4_image_1.jpg", "4286295a05da4dcfa6fa0cd91e392a9f");
        checksums.put("copyer/exercise/package_54/bullet_point_content/bulletpoint_5_video_0_thumbnail.jpg", "aa1ea40b34be6ce7400a57c9ce8d9eb0");
        checksums.put("copyer/exercise/package_54/hero.jpg", "bb3a3eb4c63459b78fb69330195277bd");
        checksums.put("copyer/exercise/package_54/intro_thumbnail.jpg", "9a775067bafec70296d08293433ffc25");
        checksums.put("copyer/exercise/package_6/bullet_point_content/bulletpoint_0_image_0.jpg", "8ab4969b49e8ba5396cf4a1307bb577c");
        checksums.put("copyer/exercise/package_6/bullet_point_content/bulletpoint_1_video_0_180424_thumbnail.jpg", "238b5195c118023c38ae791e38582689");
        checksums.put("copyer/exercise/package_6/bullet_point_content/bulletpoint_2_image_0.jpg", "bfae3a9825ed6f44b9bb3b8bdd1b2ffa");
        checksums.put("copyer/exercise/package_6/hero.jpg", "4b31bf018ed24fa00dba2ca10a7e21ee");
        checksums.put("copyer/exercise/package_6/intro_thumbnail.jpg", "2ccdb612530ee116072bc56a120aa603");
        checksums.put("copyer/exercise/package_7/bullet_point_content/bulletpoint_0_image_0.jpg", "6688c9b93ec2c7518066fc99a02809a9");
        checksums.put("copyer/exercise/package_7/bullet_point_content/bulletpoint_1_image_0.jpg", "46a4718c00bf1365d998e5744c619529");
        checksums.put("copyer/exercise/package_7/bullet_point_content/bulletpoint_1_image_1.jpg", "8010085cc222763bbea3b2ce44d60e32");
        checksums.put("copyer/exercise/package_7/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "190249b8c50457a50b3b865f4105caed");
        checksums.put("copyer/exercise/package_7/hero.jpg", "3769e937db466b4026325535e88a7e67");
        checksums.put("copyer/exercise/package_7/intro_thumbnail.jpg", "7142725762ad6565c46f16a23f46c04d");
        checksums.put("copyer/exercise/package_8/bullet_point_content/bulletpoint_0_image_0.jpg", "b4e2950b1d1eac4022c82825ee6e954f");
        checksums.put("copyer/exercise/package_8/bullet_point_content/bulletpoint_0_image_1.jpg", "79ed000fa2ce2b6fdc62bfab8758bbaa");
        checksums.put("copyer/exercise/package_8/bullet_point_content/bulletpoint_1_image_0.jpg", "e41eaec9f59ed70502d7a397cc2bebdf");
        checksums.put("copyer/exercise/package_8/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "496b4fe569b8b4fe8047c2375b76772b");
        checksums.put("copyer/exercise/package_8/hero.jpg", "b73c52a7f6fcef69c229e9b192a5a34e");
        checksums.put("copyer/exercise/package_8/intro_thumbnail.jpg", "1e127ab8777781b82bdfa80d18e2bd1a");
        checksums.put("copyer/exercise/package_9/bullet_point_content/bulletpoint_0_image_0.jpg", "25bbef4735bf0cfcb9fe0137720bf004");
        checksums.put("copyer/exercise/package_9/bullet_point_content/bulletpoint_1_image_0.jpg", "ba2a5da9d65c3ee443dbb6292a0a72f9");
        checksums.put("copyer/exercise/package_9/bullet_point_content/bulletpoint_1_image_1.jpg", "c2b88ff53b88c7cf6478fab0f2398471");
        checksums.put("copyer/exercise/package_9/bullet_point_content/bulletpoint_1_image_2.jpg", "e8c8e6228f1fc04c2b54d65fb3fc21b9");
        checksums.put("copyer/exercise/package_9/bullet_point_content/bulletpoint_2_video_0_thumbnail.jpg", "f17e1c5c519542ad44433279e63f3673");
        checksums.put("copyer/exercise/package_9/hero.jpg", "77d8acd2ee3fe85c48c327b4c849857a");
        checksums.put("copyer/exercise/package_9/intro_thumbnail.jpg", "345381ecedf06e5a3fe513826fdbeb5c");
        // The firmware archives close the table and are the only .zip keys in it. Like every other
        // entry, each is looked up by its full path, so "copyer/firmware/head_firmware.zip" must
        // be passed exactly as written.
        checksums.put("copyer/firmware/head_firmware.zip", "7ba20f2d1bf38e34a2653338a0051825");
        // After this last put the method returns with the field holding the full table, and
        // getChecksums hands that map out from then on. Entries that callers add or change through
        // the returned map are lost the next time loadChecksums runs, because it starts again from
        // a new empty map.
        checksums.put("copyer/firmware/zepp_firmware.zip", "8a25367224ead1638482dfc821cf8400");
    }
}
