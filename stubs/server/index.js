// Stand-in backend for the Dalite app on this machine: Parse Server on
// PostgreSQL/PostGIS at http://localhost:1337/parse, with the LiveQuery server
// on the same port. Push, e-mail and Facebook/Google sign-in would reach
// outside services, so they are replaced here: pushes and mails are only
// recorded (read them at GET /stub/pushes and GET /stub/mails), and the sign-in
// adapters accept the app's stand-in tokens.
const path = require('path');
const express = require('express');
const { ParseServer, FileSystemAdapter } = require('parse-server');
const PostgresStorageAdapter = require('parse-server/lib/Adapters/Storage/Postgres/PostgresStorageAdapter').default;

process.chdir(__dirname); // uploaded files go to ./files

const PORT = 1337;
const SERVER_URL = `http://localhost:${PORT}/parse`;

// Classes the LiveQuery server publishes. Add new live classes here.
const LIVE_QUERY_CLASSES = ['Message', 'ChatConversation', 'Streaming', 'Follow', 'Calls', 'LiveMessage', '_User'];

const recorded = { pushes: [], mails: [] };

// Parse Server's Postgres adapter reads only $maxDistance (radians) beside
// $nearSphere and ignores $maxDistanceInKilometers/-Miles/-Radians, which the
// REST API also accepts; turn those into $maxDistance before the query runs.
// It also sorts by distance before the query's own order, where the real service keeps the query's
// order: a sorted query gets the same circle as $geoWithin, which does not sort.
const RADIANS_PER = { $maxDistanceInKilometers: 1 / 6371.0, $maxDistanceInMiles: 1 / 3958.8, $maxDistanceInRadians: 1 };
function withMaxDistance(node, sorted) {
  if (!node || typeof node !== 'object') return node;
  if (node.$nearSphere) {
    for (const [key, factor] of Object.entries(RADIANS_PER)) {
      if (node[key] !== undefined) {
        if (node.$maxDistance === undefined) node.$maxDistance = node[key] * factor;
        delete node[key];
      }
    }
    if (sorted) {
      node.$geoWithin = { $centerSphere: [node.$nearSphere, node.$maxDistance ?? Math.PI] };
      delete node.$nearSphere;
      delete node.$maxDistance;
    }
  }
  Object.values(node).forEach(child => withMaxDistance(child, sorted));
  return node;
}
// A column that no row has set yet does not exist in PostgreSQL, and the adapter answers a query
// naming it with no rows at all; yet every row is unset there, so a condition that holds for an
// unset value ($ne a value, $nin, $exists false) holds for every row, as it does on MongoDB:
// drop such conditions before the query runs.
const TRUE_WHEN_UNSET = { $ne: v => v !== null, $nin: () => true, $exists: v => v === false };
function withoutUnsetColumns(node, fields) {
  for (const [key, value] of Object.entries(node || {})) {
    if (key === '$or' || key === '$and') {
      value.forEach(q => withoutUnsetColumns(q, fields));
      // a branch left empty holds for every row: the $or always holds, the $and loses the branch
      const left = value.filter(q => Object.keys(q).length);
      if (key === '$or' ? left.length < value.length : !left.length) delete node[key];
      else node[key] = left;
    } else if (!key.startsWith('$') && !fields[key] && value && typeof value === 'object' && !value.__type &&
        Object.keys(value).length && Object.entries(value).every(([op, v]) => TRUE_WHEN_UNSET[op] && TRUE_WHEN_UNSET[op](v))) {
      delete node[key];
    }
  }
  return node;
}
// Parse's $nin matches rows where the field is unset, as MongoDB does; the Postgres
// adapter compares NULL and drops them. Add "or unset" to each $nin on an array column.
function withUnsetNin(query, schema) {
  if (!query || typeof query !== 'object') return query;
  const ors = [];
  for (const [key, value] of Object.entries(query)) {
    const field = schema && schema.fields && schema.fields[key];
    if (value && value.$nin && field && field.type === 'Array') {
      ors.push({ $or: [{ [key]: value }, { [key]: { $exists: false } }] });
      delete query[key];
    }
  }
  // A lone $or stays at the top: the adapter mis-numbers $and beside $nearSphere.
  if (ors.length === 1 && !query.$or) query.$or = ors[0].$or;
  else if (ors.length) query.$and = (query.$and || []).concat(ors);
  return query;
}
class DaliteStorageAdapter extends PostgresStorageAdapter {
  find(className, schema, query, options) {
    const sorted = Object.keys(options.sort || {}).length > 0;
    return super.find(className, schema, withUnsetNin(withoutUnsetColumns(withMaxDistance(query, sorted), schema.fields), schema), options);
  }
  count(className, schema, query, ...rest) {
    return super.count(className, schema, withUnsetNin(withoutUnsetColumns(withMaxDistance(query), schema.fields), schema), ...rest);
  }
}

// Push adapter: keeps what it is asked to send, delivers nothing.
// (Parse here is the global that Parse Server sets up for Cloud Code.)
const recordingPushAdapter = {
  getValidPushTypes: () => ['android', 'ios'],
  async send(body, installations, pushStatusId) {
    let where = null;
    try {
      const status = await new Parse.Query('_PushStatus').get(pushStatusId, { useMasterKey: true });
      where = JSON.parse(status.get('query'));
    } catch (e) {
      // the status row is optional for the record
    }
    recorded.pushes.push({
      at: new Date().toISOString(),
      pushStatusId,
      where,
      data: body.data,
      installations: installations.map(i => ({
        objectId: i.objectId,
        installationId: i.installationId,
        deviceType: i.deviceType,
        deviceToken: i.deviceToken,
        user: i.user,
        channels: i.channels,
      })),
    });
    return installations.map(i => ({
      transmitted: true,
      device: { deviceType: i.deviceType, deviceToken: i.deviceToken },
    }));
  },
};

// E-mail adapter: keeps the mails, sends none.
const recordingEmailAdapter = {
  sendMail(mail) {
    recorded.mails.push({ at: new Date().toISOString(), type: 'mail', ...mail });
    return Promise.resolve();
  },
  sendPasswordResetEmail({ link, appName, user }) {
    recorded.mails.push({
      at: new Date().toISOString(),
      type: 'passwordReset',
      to: user.get('email'),
      username: user.get('username'),
      userId: user.id,
      appName,
      link,
    });
    return Promise.resolve();
  },
};

// Sign-in adapter for the app's Facebook/Google stand-ins: any id with a token passes.
const standInAuthAdapter = {
  validateAuthData(authData) {
    if (authData && authData.id && (authData.access_token || authData.id_token || authData.token)) {
      return Promise.resolve();
    }
    return Promise.reject(new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'authData needs id and a token'));
  },
  validateAppId: () => Promise.resolve(),
};

// The LiveQuery publisher encodes the saved object and the stored one it replaces; the stored
// one's files carry only their names, and encoding a file with no URL throws and stops the server.
// Give such files the URL the file adapter serves them at before they are published.
const { LiveQueryController } = require('parse-server/lib/Controllers/LiveQueryController');
function withFileUrls(object) {
  if (object) {
    for (const value of Object.values(object.attributes)) {
      if (value instanceof Parse.File && !value.url()) value._url = `${SERVER_URL}/files/dalite/${encodeURIComponent(value.name())}`;
    }
  }
  return object;
}
for (const event of ['onAfterSave', 'onAfterDelete']) {
  const publish = LiveQueryController.prototype[event];
  LiveQueryController.prototype[event] = function (className, current, original, perms) {
    return publish.call(this, className, withFileUrls(current), withFileUrls(original), perms);
  };
}

const config = {
  appId: 'dalite',
  clientKey: 'dalite-client-key',
  masterKey: 'dalite-master-key',
  maintenanceKey: 'dalite-maintenance-key',
  databaseAdapter: new DaliteStorageAdapter({ uri: 'postgres://dalite:dalite@localhost:5432/dalite' }),
  serverURL: SERVER_URL,
  publicServerURL: SERVER_URL,
  appName: 'Dalite',
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  filesAdapter: new FileSystemAdapter(), // needed beside an explicit databaseAdapter
  allowClientClassCreation: true,
  enforcePrivateUsers: false,
  // The app finds users by e-mail (log-in, sign-up check): no _User field is hidden from queries.
  protectedFields: { _User: { '*': [] } },
  protectedFieldsOwnerExempt: false, // keeps the empty list above from being merged with the defaults
  verifyUserEmails: false,
  enableSanitizedErrorResponse: false, // real error messages help the app's developers
  fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
  liveQuery: { classNames: LIVE_QUERY_CLASSES },
  push: { adapter: recordingPushAdapter },
  emailAdapter: recordingEmailAdapter,
  auth: { facebook: { module: standInAuthAdapter }, google: { module: standInAuthAdapter } },
};

async function main() {
  const api = new ParseServer(config);
  await api.start();

  const app = express();
  app.use('/parse', api.app);
  app.get('/stub/pushes', (req, res) => res.json(recorded.pushes));
  app.get('/stub/mails', (req, res) => res.json(recorded.mails));

  const httpServer = app.listen(PORT, err => {
    if (err) throw err;
    console.log(`Parse Server at ${SERVER_URL}, LiveQuery at ws://localhost:${PORT}/parse`);
  });
  await ParseServer.createLiveQueryServer(httpServer, { appId: config.appId, masterKey: config.masterKey, serverURL: SERVER_URL }, config);
}

main().catch(err => {
  console.error(err);
  process.exit(1);
});
